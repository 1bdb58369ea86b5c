/*
 * Shows one image full screen from a SecondPreviewNode passed in the launching intent under
 * "larger_mediums", loading it with Glide into the photo view. The back and delete buttons get
 * click listeners that receive this activity.
 */
package com.dralarix.aier.beidou.ui.large;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.common.reflect.j_2;
import com.gyf.immersionbar.ImmersionBar;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.picture.node.SecondPreviewNode;

import base.BaseActivity;

import j7.LargePhotoBinding;

import app.ui.action.ClickListener;
import app.ui.action.TypeArgumentCapture;

import app.ui.click.ActivityClickListener;

import androidx.viewbinding.ViewBinding;

/**
 * 大文件查看图片
 */
public class LargePhotoActivity extends BaseActivity {

    public static final int DEFAULT_POSITION = 0;
    public SecondPreviewNode previewNode;

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_large_photo, null, false);
        // id tracks the view being looked up, so a failure reports its resource name; info and
        // toolbar are required but not kept in the binding.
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
                    if (CacheLogWriter.findChildViewById(view, R.id.info) != null) {
                        id = R.id.toolbar;
                        if (CacheLogWriter.findChildViewById(view, R.id.toolbar) != null) {
                            // Only the root, delete, goBack and imgPhoto are bound.
                            return new LargePhotoBinding((RelativeLayout) view, delete, goBack, imgPhoto);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // Expects the intent to carry extras; a null previewNode just leaves the image view empty.
        Bundle exs = getIntent().getExtras();
        previewNode = (SecondPreviewNode) exs.getSerializable("larger_mediums");
        if (previewNode == null) return;
        RequestManager requestManager = Glide.with(this);
        // The File is preferred when present, otherwise the path string goes to Glide, so either
        // source can be displayed.
        Object p = previewNode.file == null ? previewNode.path : previewNode.file;
        // ALL caches both the original and the resized data on disk, and fitCenter scales the
        // whole image to fit the view without cropping.
        RequestBuilder<Drawable> res = requestManager
                .load(p)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter();
        res.into(((LargePhotoBinding) binding).imgPhoto);
    }

    @Override
    public final void initView() {
        ((LargePhotoBinding) binding).goBack.setOnClickListener(new ActivityClickListener(this, 8));
        ((LargePhotoBinding) binding).delete.setOnClickListener(new ClickListener(this, 5));
    }

    @Override
    public final j_2 createPresenter() {
      return  new TypeArgumentCapture();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final ImmersionBar initImmersionBar() {
        ImmersionBar immersionBar = super.initImmersionBar();
        // Light status bar icons, with the content laid out to respect the system bars.
        immersionBar.statusBarDarkFont(false);
        immersionBar.fitsSystemWindows(true);
        return immersionBar;
    }
}
