/*
 * Shows one still image full screen. initData reads the node passed under the "mediums" extra and
 * draws it into imgPhoto with Glide. initView passes the back and delete buttons to click
 * listeners built with this activity and code 12. Both methods cast the inherited binding to
 * MediumPhotoBinding, so they depend on createViewBinding having produced it.
 */
package com.dralarix.aier.beidou.ui.picture;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.gyf.immersionbar.ImmersionBar;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.picture.node.SecondPreviewNode;

import app.ui.click.ActivityClickListener;
import click.ViewClickListener;

import base.BaseActivity;
import databinding.MediumPhotoBinding;
import androidx.viewbinding.ViewBinding;

public class MediumPhotoActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in initData from the launching intent, and stays null when that extra holds nothing.
     */
    public SecondPreviewNode previewNode;

    /**
     * 加载布局并绑定控件
     */
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_medium_photo, null, false);
        // id always names the view currently being looked up, so a failed lookup reports that view
        // in the exception below; for example, a layout that lacks go_back fails with the resource
        // name of R.id.go_back.
        int id = R.id.delete;
        AppCompatTextView delete = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.delete);
        if (delete != null) {
            id = R.id.go_back;
            AppCompatImageView goBack = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.go_back);
            if (goBack != null) {
                id = R.id.img_photo;
                AppCompatImageView imgPhoto = (AppCompatImageView) CacheLogWriter.findChildViewById(view,
                        R.id.img_photo);
                if (imgPhoto != null) {
                    id = R.id.info;
                    // info and toolbar are only checked for presence; they are not passed into the
                    // binding.
                    if ((RelativeLayout) CacheLogWriter.findChildViewById(view, R.id.info) != null) {
                        id = R.id.toolbar;
                        if ((Toolbar) CacheLogWriter.findChildViewById(view, R.id.toolbar) != null) {
                            return new MediumPhotoBinding((RelativeLayout) view, delete, goBack, imgPhoto);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final com.google.common.reflect.j_2 createPresenter() {
        return new app.ui.action.TypeArgumentCapture();
    }

    /**
     * 读取传入的图片并显示
     */
    @Override
    public final void initData() {
        previewNode = (SecondPreviewNode) getIntent().getExtras().getSerializable("mediums");
        // Without a node nothing is loaded and imgPhoto stays empty. Otherwise the file is
        // preferred and path is used only when file is null, and DiskCacheStrategy.ALL keeps both
        // the source and the decoded image in Glide's disk cache.
        if (previewNode == null) {
            return;
        }

        //加载图片
        Glide.with(this)
                .load(previewNode.file == null ? previewNode.path : previewNode.file)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(((MediumPhotoBinding) binding).imgPhoto);
    }


    @Override
    public final void initView() {
        ((MediumPhotoBinding) binding).goBack.setOnClickListener(new ViewClickListener(this, 12));

        ((MediumPhotoBinding) binding).delete.setOnClickListener(new ActivityClickListener(this, 12));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * 沉浸式管理
     */
    @Override
    public final ImmersionBar initImmersionBar() {
        ImmersionBar mImmersionBar = super.initImmersionBar();
        // false asks for light status bar icons on this screen, and fitsSystemWindows pads the
        // content so it sits below the status bar.
        mImmersionBar.statusBarDarkFont(false);
        mImmersionBar.fitsSystemWindows(true);
        return mImmersionBar;
    }
}
