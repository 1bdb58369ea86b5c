/*
 * Shows a result screen whose toolbar title and description text come from the "title" and "des"
 * intent extras, which the static start method packs. createViewBinding inflates the layout and
 * checks that each required view exists, initView fills the two text views and wires the back
 * icon, and initData does nothing.
 */
package com.dralarix.aier.beidou.ui.resultpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.common.reflect.j_2;
import com.gyf.immersionbar.ImmersionBar;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.picture.AlbumTypeToken;

import androidx.viewbinding.ViewBinding;

import base.BaseActivity;

import j7.AllResultLayoutBinding;

import app.ui.action.ClickListener;

/**
 * The type All result activity.
 */
public class AllResultActivity extends BaseActivity {



    /**
     * Starts from the base activity's bar settings and adds only dark status-bar font and
     * fitsSystemWindows.
     */
    @Override
    public final ImmersionBar initImmersionBar() {
        ImmersionBar barConfig = super.initImmersionBar();
        barConfig.statusBarDarkFont(true);
        barConfig.fitsSystemWindows(true);
        return barConfig;
    }

    @Override
    public final j_2 createPresenter() {
        // Returns an AlbumTypeToken as the presenter; nothing on this screen calls it.
        return new AlbumTypeToken();
    }


    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.all_result_layout, null, false);
        // id always holds the view being looked up, so when a lookup returns null the chain falls
        // through with that id and the exception names the first missing view; for example, a
        // layout without set_back ends with id equal to R.id.set_back.
        int id = R.id.all_result_des;
        // all_result_des, all_result_img and the toolbar are only checked for presence and are not
        // stored in the binding.
        if ((AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.all_result_des) != null) {
            id = R.id.all_result_des2;
            AppCompatTextView resultDes2 = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.all_result_des2);
            if (resultDes2 != null) {
                id = R.id.all_result_img;
                if ((AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.all_result_img) != null) {
                    id = R.id.all_result_toolbar_title;
                    AppCompatTextView toolbarTitle = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.all_result_toolbar_title);
                    if (toolbarTitle != null) {
                        id = R.id.set_back;
                        AppCompatImageView setBack = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.set_back);
                        if (setBack != null) {
                            id = R.id.toolbar;
                            if ((Toolbar) CacheLogWriter.findChildViewById(view, R.id.toolbar) != null) {
                                return new AllResultLayoutBinding((RelativeLayout) view, resultDes2, toolbarTitle, setBack);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, which follows the fixed text in
        // the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void initData() {

    }

    /**
     * 接受传过来数据，显示到界面上面去
    * */
    @Override
    @SuppressLint("SetTextI18n")
    public final void initView() {
        // The "des" extra is appended straight after the all_result_des string with no separator,
        // so a string of Freed and a des of 20 MB shows Freed20 MB.
        String title = getIntent().getStringExtra("title");
        String des = getIntent().getStringExtra("des");
        ((AllResultLayoutBinding) binding).allResultDes2.setText(getResources().getString(R.string.all_result_des)+des);
        ((AllResultLayoutBinding) binding).allResultToolbarTitle.setText(title);
        ((AllResultLayoutBinding) binding).setBack.setOnClickListener(new ClickListener(this,10));
    }

    /**
     * Packs the title and des under the keys initView reads, so a key changed here must be changed
     * there too.
     */
    public static void start(Context context, String titile, String des) {
        Intent intent = new Intent(context, AllResultActivity.class);
        intent.putExtra("title",titile);
        intent.putExtra("des",des);
        context.startActivity(intent);
    }
}
