/*
 * Shows an about screen with a back icon and the app version. createViewBinding verifies the
 * layout's required views, initView wires the back icon, and initData writes the version text.
 */
package com.dralarix.aier.beidou.ui.set;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.common.reflect.j_2;
import com.gyf.immersionbar.ImmersionBar;
import com.dralarix.aier.beidou.R;

import androidx.viewbinding.ViewBinding;

import base.BaseActivity;

import j7.ActivityAboutBinding;

import app.util.ChannelUtils;

import app.ui.action.TypeArgumentCapture;

import app.dispatch.ClickDispatcher;

public class AboutActivity extends BaseActivity {



    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_about, null, false);
        // Each lookup sets id first, so the exception at the end names whichever view was missing
        // first; the toolbar title and toolbar are checked but not kept in the binding.
        int id = R.id.go_back;
        AppCompatImageView goBack = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.go_back);
        if (goBack != null) {
            id = R.id.special_clean_toolbar_title;
            if ((AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.special_clean_toolbar_title) != null) {
                id = R.id.toolbar;
                if ((Toolbar) CacheLogWriter.findChildViewById(view, R.id.toolbar) != null) {
                    id = R.id.tv_version;
                    AppCompatTextView tvVersion = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.tv_version);
                    if (tvVersion != null) {
                        return new ActivityAboutBinding((FrameLayout) view, goBack, tvVersion);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Adds dark status-bar font and fitsSystemWindows to the base activity's bar setup.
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
        return new TypeArgumentCapture();
    }

    @Override
    public final void initView() {
        ((ActivityAboutBinding) binding).goBack.setOnClickListener(new ClickDispatcher(this,16));
    }

    /**
     * Prefixes V to the version name from ChannelUtils, so a version name of 2.3.1 is shown as
     * V2.3.1.
     */
    @Override
    public final void initData() {
        ((ActivityAboutBinding) binding).tvVersion.setText("V"+ChannelUtils.getVersionName(this));
    }
}
