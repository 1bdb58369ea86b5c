/*
 * Shows the permission explanation screen with a back button and an open button. createViewBinding
 * checks the required views in order and throws, naming the first one that is missing. initView
 * connects both buttons to click dispatchers built with this activity. When the stored denied flag
 * is set, it replaces the description with a message that includes the app name. Other screens
 * open it through launch.
 */
package com.dralarix.aier.beidou.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.util.Prefs;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.common.reflect.j_2;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.dralarix.aier.beidou.R;

import androidx.viewbinding.ViewBinding;

import base.BaseActivity;

import databinding.PermitsBinding;

import app.ui.action.ClickListener;
import app.ui.action.TypeArgumentCapture;

import app.ui.click.ViewClickDispatcher;

public class PermitsActivity extends BaseActivity {

    /**
     * Read from preferences in initView and false until then.
     */
    public boolean deny;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, PermitsActivity.class));
    }

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_permiss, null, false);
        // missingId follows each lookup, so the exception reports the first absent view; the
        // background, layout, title and toolbar are checked but not kept in the binding.
        int missingId = R.id.bg;
        if ((FrameLayout) CacheLogWriter.findChildViewById(view, R.id.bg) != null) {
            missingId = R.id.btn_open;
            ShapeTextView btnOpen = (ShapeTextView) CacheLogWriter.findChildViewById(view, R.id.btn_open);
            if (btnOpen != null) {
                missingId = R.id.desc;
                TextView desc = (TextView) CacheLogWriter.findChildViewById(view, R.id.desc);
                if (desc != null) {
                    missingId = R.id.go_back;
                    AppCompatImageView goBack = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.go_back);
                    if (goBack != null) {
                        missingId = R.id.layout;
                        if ((LinearLayout) CacheLogWriter.findChildViewById(view, R.id.layout) != null) {
                            missingId = R.id.special_clean_toolbar_title;
                            if ((AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.special_clean_toolbar_title) != null) {
                                missingId = R.id.toolbar;
                                if ((Toolbar) CacheLogWriter.findChildViewById(view, R.id.toolbar) != null) {
                                    return new PermitsBinding((RelativeLayout) view, btnOpen, desc, goBack);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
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
        return new TypeArgumentCapture();
    }

    @Override
    public final void initView() {
        ((PermitsBinding) binding).goBack.setOnClickListener(new ClickListener(this, 14));

        // Check whether the user has denied the permission before
        deny = (boolean) Prefs.get(this, "denied", false);
        // With the flag unset or missing, the layout's own description stays.
        if (deny) {
            // Inform user permission for this feature is disallowed
            ((PermitsBinding) binding).desc.setText(getString(R.string.str_permiss_never, getString(R.string.app_name)));
        }

        ((PermitsBinding) binding).btnOpen.setOnClickListener(new ViewClickDispatcher(this, 16));
    }

    /**
     * All setup happens in initView.
     */
    @Override
    public final void initData() {
    }
}
