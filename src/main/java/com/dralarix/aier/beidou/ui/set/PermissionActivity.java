/*
 * Shows the state of two permissions, storage write and app usage access, with a button for each
 * whose label reads open or already open. createViewBinding checks the required views, and
 * initView wires the back icon and both buttons. onResume recomputes both labels each time the
 * screen comes to the foreground, so a change made on another screen shows on return.
 */
package com.dralarix.aier.beidou.ui.set;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.common.reflect.j_2;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.picture.AlbumTypeToken;

import androidx.viewbinding.ViewBinding;

import base.BaseActivity;

import j7.ActivityPermissionBinding;

import app.util.AppContext;

import app.ui.action.ClickListener;

import app.apkmanager.ApkScanner;

import app.ui.click.ActivityClickListener;
import app.ui.click.ViewClickDispatcher;

/**
 * The type Permission activity.
 */
public class PermissionActivity extends BaseActivity {

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_permission, null, false);
        // id tracks the view being looked up, so the thrown message names the first one missing;
        // the title and toolbar are checked but left out of the binding.
        int id = R.id.app_usage_btn;
        ShapeTextView appUsageBtn = (ShapeTextView) CacheLogWriter.findChildViewById(view, R.id.app_usage_btn);
        if (appUsageBtn != null) {
            id = R.id.go_back;
            AppCompatImageView goBack = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.go_back);
            if (goBack != null) {
                id = R.id.special_clean_toolbar_title;
                if ((AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.special_clean_toolbar_title) != null) {
                    id = R.id.storage_btn;
                    ShapeTextView storageBtn = (ShapeTextView) CacheLogWriter.findChildViewById(view, R.id.storage_btn);
                    if (storageBtn != null) {
                        id = R.id.toolbar;
                        if ((Toolbar) CacheLogWriter.findChildViewById(view, R.id.toolbar) != null) {
                            return new ActivityPermissionBinding((LinearLayoutCompat) view, appUsageBtn, goBack, storageBtn);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Adds dark status-bar font and fitsSystemWindows on top of the base activity's bar setup.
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
        return new AlbumTypeToken();
    }

    @Override
    public final void initView() {
        ((ActivityPermissionBinding) binding).goBack.setOnClickListener(new ActivityClickListener(this,16));
        ((ActivityPermissionBinding) binding).storageBtn.setOnClickListener(new ClickListener(this,11));
        //应用使用情况权限
        ((ActivityPermissionBinding) binding).appUsageBtn.setOnClickListener(new ViewClickDispatcher(this,14));
    }


    /**
     * Because this runs on every resume, the labels follow grants or revocations made while the
     * activity was in the background.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The storage check uses the application context from AppContext.Holder; any result other
        // than PERMISSION_GRANTED shows the open label.
        if (ContextCompat.checkSelfPermission(AppContext.Holder.INSTANCE.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ((ActivityPermissionBinding) binding).storageBtn.setText(getString(R.string.str_open));
        }else {
            ((ActivityPermissionBinding) binding).storageBtn.setText(getString(R.string.str_already_open));
        }

        // This test is written the other way round from the storage one, but both map a granted
        // permission to already open and a missing one to open.
        if (ApkScanner.ApkScannerHolder.INSTANCE.hasUsageStatsPermission(this)) {
            ((ActivityPermissionBinding) binding).appUsageBtn.setText(getString(R.string.str_already_open));
        } else {
            ((ActivityPermissionBinding) binding).appUsageBtn.setText(getString(R.string.str_open));
        }
    }

    /**
     * Nothing to load here; everything this screen shows is read in onResume.
     */
    @Override
    public final void initData() {

    }
}
