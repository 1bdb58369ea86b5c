/*
 * Shows a web page whose address comes from the "url" intent extra, which the static start method
 * sets. createViewBinding checks the required views, initView wires the back icon and configures
 * the WebView's settings, and initData loads the address when it is not empty.
 */
package com.dralarix.aier.beidou.ui.set;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.common.reflect.j_2;
import com.gyf.immersionbar.ImmersionBar;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.main.TypeTokenHolder;

import androidx.viewbinding.ViewBinding;

import base.BaseActivity;

import j7.ActivityWebViewBinding;

import app.ui.click.ActivityClickListener;

/**
 * The type Web view activity.
 */
public class WebViewActivity extends BaseActivity {


    @Override
    public final ImmersionBar initImmersionBar() {
        ImmersionBar barConfig = super.initImmersionBar();
        barConfig.statusBarDarkFont(true);
        barConfig.fitsSystemWindows(true);
        return barConfig;
    }

    @Override
    public final j_2 createPresenter() {
        return new TypeTokenHolder();
    }

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_web_view, null, false);
        // Each lookup updates id first, so the thrown message names the first missing view; the
        // toolbar title and toolbar are checked but not kept in the binding.
        int id = R.id.go_back;
        AppCompatImageView goBack = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.go_back);
        if (goBack != null) {
            id = R.id.special_clean_toolbar_title;
            if ((AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.special_clean_toolbar_title) != null) {
                id = R.id.toolbar;
                if ((Toolbar) CacheLogWriter.findChildViewById(view, R.id.toolbar) != null) {
                    id = R.id.web_view;
                    WebView webView = (WebView) CacheLogWriter.findChildViewById(view, R.id.web_view);
                    if (webView != null) {
                        return new ActivityWebViewBinding((LinearLayoutCompat) view, goBack, webView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void initData() {
        // TextUtils.isEmpty is true for both null and the empty string, so a missing or blank
        // extra leaves the WebView with no page loaded.
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            ((ActivityWebViewBinding) binding).webView.loadUrl(url);
        }
    }

    @Override
    public final void initView() {
        ((ActivityWebViewBinding) binding).goBack.setOnClickListener(new ActivityClickListener(this,18));
        WebSettings webSettings = ((ActivityWebViewBinding) binding).webView.getSettings();
        // Mixed content is always allowed, so http resources on an https page still load.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptEnabled(true);
        // Zoom is supported, but both the built-in and the on-screen zoom controls are turned off.
        webSettings.setSupportZoom(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // Wide viewport together with overview mode lays the page out at its declared viewport
        // width and zooms out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_NO_CACHE skips the HTTP cache, so every load fetches from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //多窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //开启localStrage则设置DomStorage
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
    }

    /**
     * Packs the address under the url key that initData reads.
     */
    public static void start(Activity c, String url) {
        Intent starter = new Intent(c, WebViewActivity.class);
        starter.putExtra("url", url);
        c.startActivity(starter);
    }
}
