/*
 * Entry screen that routes on the stored isReadAgreement flag: when it is false, it shows the
 * privacy dialog with a listener that holds this activity; when it is true, it opens the main
 * screen and finishes itself. onNewIntent makes the same check, so an intent that arrives after
 * the agreement is accepted also moves on to the main screen.
 */
package com.dralarix.aier.beidou.ui.splash;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import app.dialog.PrivacyDialog;

import app.util.Prefs;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.common.reflect.j_2;
import com.gyf.immersionbar.ImmersionBar;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.main.MainActivity;
import com.dralarix.aier.beidou.ui.main.TypeTokenHolder;

import androidx.viewbinding.ViewBinding;

import base.BaseActivity;

import bindings.SplashBinding;

public class SplashActivity extends BaseActivity {

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // The toolbar is the only view this layout must have.
        Toolbar toolbar = (Toolbar) CacheLogWriter.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            String resourceName = view.getResources().getResourceName(R.id.toolbar);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new SplashBinding((RelativeLayout) view, toolbar, 4);
    }

    @Override
    public final ImmersionBar initImmersionBar() {
        ImmersionBar bar = super.initImmersionBar();
        bar.statusBarDarkFont(true);
        bar.fitsSystemWindows(true);
        return bar;
    }

    @Override
    public final j_2 createPresenter() {
        return new TypeTokenHolder();
    }

    @Override
    public final void initData() {
        // Because the default is false, a fresh install always sees the dialog first.
        if (!(boolean) Prefs.get(this, "isReadAgreement", false)) {// Agreement not read yet
            PrivacyDialog.Builder builder = new PrivacyDialog.Builder(this);
            builder.listener = new PrivacyDialogListener(this);
            // This branch does not finish the activity; it stays open while the dialog shows.
            new PrivacyDialog(builder).show();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            // finish removes the splash screen, so going back from the main screen does not return
            // here.
            finish();
        }
    }

    @Override
    public final void initView() {

    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Once the agreement is read, a new intent goes straight to the main screen.
        super.onNewIntent(intent);
        if (!(boolean) Prefs.get(this, "isReadAgreement", false)) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Handed to the privacy dialog; its agree and cancel buttons reach this activity through it.
     */
    public static final class PrivacyDialogListener implements PrivacyDialog.Listener {
        /**
         * A strong reference, so the activity stays reachable for as long as the dialog keeps this
         * listener.
         */
        public final SplashActivity activity;

        public PrivacyDialogListener(SplashActivity activity) {
            this.activity = activity;
        }
    }
}
