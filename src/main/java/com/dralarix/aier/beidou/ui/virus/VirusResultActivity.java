/*
 * Shows the end-of-scan screen: createViewBinding checks for and binds the layout's views, and
 * initView gives the back arrow and the commit button their actions. It has no data to load, and
 * its presenter is a TypeTokenHolder.
 */
package com.dralarix.aier.beidou.ui.virus;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import click.ViewClickListener;
import databinding.VirusResultBinding;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.common.reflect.j_2;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.main.TypeTokenHolder;

public class VirusResultActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    
    /**
     * Checks each required view in order, updating missingId before every lookup so the exception
     * names the first one missing; the top FrameLayout is checked but not kept. The root must be a
     * RelativeLayout for the cast to succeed.
     */
    @Override
    public final ViewBinding createViewBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_virus_result, null, false);
        int missingId = R.id.back;
        bind:
        {
            AppCompatImageView back = (AppCompatImageView) CacheLogWriter.findChildViewById(root, R.id.back);
            if (back == null) {
                break bind;
            }
            missingId = R.id.bt_commit;
            ShapeTextView btCommit = (ShapeTextView) CacheLogWriter.findChildViewById(root, R.id.bt_commit);
            if (btCommit == null) {
                break bind;
            }
            missingId = R.id.layout_top_bg;
            if ((FrameLayout) CacheLogWriter.findChildViewById(root, R.id.layout_top_bg) == null) {
                break bind;
            }
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) CacheLogWriter.findChildViewById(root, R.id.toolbar);
            if (toolbar == null) {
                break bind;
            }
            return new VirusResultBinding((RelativeLayout) root, back, btCommit, toolbar);
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    /**
     * Adds toolbar padding for the status bar to the base activity's immersion settings.
     */
    @Override
    public final ImmersionBar initImmersionBar() {
        return super.initImmersionBar().titleBar(((VirusResultBinding) binding).toolbar);
    }
    
    @Override
    public final j_2 createPresenter() {
        return new TypeTokenHolder();
    }
    
    /**
     * Left empty because the screen shows no scan data.
     */
    @Override
    public final void initData() {
    
    }
    
    /**
     * The back arrow uses a ViewClickListener, and the commit button simply finishes this
     * activity.
     */
    @Override
    public final void initView() {
        
        ((VirusResultBinding) binding).back.setOnClickListener(new ViewClickListener(this,20));
        ((VirusResultBinding) binding).btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                VirusResultActivity.this.finish();
            }
        });
        
    }
}
