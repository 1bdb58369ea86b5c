/*
 * Runs a cloud virus scan over the user-installed apps and drives the scanning screen through it.
 * initData starts the scanning animation, links the VirusScanState presenter to this activity,
 * collects the non-system packages other than this app and hands them to a QuickScanTask on a new
 * thread. The presenter's ScanCallback stores results and calls the listener, which starts
 * advanceScan. advanceScan steps through the results by index and, once the index passes the last
 * result, fills the progress bar, records the elapsed time and schedules the next screen. The
 * commit button then plays a clean animation for a random delay when threats were found, or closes
 * the screen.
 */
package com.dralarix.aier.beidou.ui.virus;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import adapter.VirusResultAdapter;
import base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import app.ui.click.ActivityClickListener;
import databinding.VirusBinding;
import logging.ErrorLog;
import scan.ScanCallbackAdapter;
import scan.VirusScanManager;
import scanstep.ScanStepRunnable;
import app.task.ActionRunnable;
import app.task.SwitchRunnable;
import text.StringBuilders;
import thread.ThreadUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.common.reflect.j_2;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.widget.HorizontalProgressBar;
import com.trustlook.sdk.cloudscan.CloudScanClient;
import com.trustlook.sdk.cloudscan.QuickScanTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class VirusActivity extends BaseActivity {
    public static final int INITIAL_PROGRESS = 0 ;
    /** Time (ms) each scanned app stays on screen while stepping through the results. */
    public static final long SCAN_STEP_INTERVAL = 100L;
    
    public VirusResultAdapter virusAdapter;
    
    /**
     * 当前信息的索引
     */
    public int  currentIndex = 0;
    
    
    /**
     * Looks up each required view in a fixed order and updates missingId before every lookup, so
     * the exception names the first view that is absent. The two FrameLayouts are only checked for
     * presence and are not passed to the binding.
     */
    @Override
    public final ViewBinding createViewBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_virus, null, false);
        int missingId = R.id.animationView;
        bind:
        {
            LottieAnimationView animationView = (LottieAnimationView) CacheLogWriter.findChildViewById(root, R.id.animationView);
            if (animationView == null) {
                break bind;
            }
            missingId = R.id.back;
            AppCompatImageView back = (AppCompatImageView) CacheLogWriter.findChildViewById(root, R.id.back);
            if (back == null) {
                break bind;
            }
            missingId = R.id.bt_commit;
            ShapeTextView btCommit = (ShapeTextView) CacheLogWriter.findChildViewById(root, R.id.bt_commit);
            if (btCommit == null) {
                break bind;
            }
            missingId = R.id.image_virus_icon;
            AppCompatImageView imageVirusIcon = (AppCompatImageView) CacheLogWriter.findChildViewById(root, R.id.image_virus_icon);
            if (imageVirusIcon == null) {
                break bind;
            }
            missingId = R.id.img_top_bg;
            AppCompatImageView imgTopBg = (AppCompatImageView) CacheLogWriter.findChildViewById(root, R.id.img_top_bg);
            if (imgTopBg == null) {
                break bind;
            }
            missingId = R.id.layout_anim;
            RelativeLayout layoutAnim = (RelativeLayout) CacheLogWriter.findChildViewById(root, R.id.layout_anim);
            if (layoutAnim == null) {
                break bind;
            }
            missingId = R.id.layout_lottie_bg;
            if ((FrameLayout) CacheLogWriter.findChildViewById(root, R.id.layout_lottie_bg) == null) {
                break bind;
            }
            missingId = R.id.layout_pro;
            LinearLayout layoutPro = (LinearLayout) CacheLogWriter.findChildViewById(root, R.id.layout_pro);
            if (layoutPro == null) {
                break bind;
            }
            missingId = R.id.layout_progress;
            LinearLayout layoutProgress = (LinearLayout) CacheLogWriter.findChildViewById(root, R.id.layout_progress);
            if (layoutProgress == null) {
                break bind;
            }
            missingId = R.id.layout_top_bg;
            if ((FrameLayout) CacheLogWriter.findChildViewById(root, R.id.layout_top_bg) == null) {
                break bind;
            }
            missingId = R.id.progressBar;
            HorizontalProgressBar progressBar = (HorizontalProgressBar) CacheLogWriter.findChildViewById(root, R.id.progressBar);
            if (progressBar == null) {
                break bind;
            }
            missingId = R.id.recycler_virus;
            RecyclerView recyclerVirus = (RecyclerView) CacheLogWriter.findChildViewById(root, R.id.recycler_virus);
            if (recyclerVirus == null) {
                break bind;
            }
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) CacheLogWriter.findChildViewById(root, R.id.toolbar);
            if (toolbar == null) {
                break bind;
            }
            missingId = R.id.tv_pkg_name;
            AppCompatTextView tvPkgName = (AppCompatTextView) CacheLogWriter.findChildViewById(root, R.id.tv_pkg_name);
            if (tvPkgName == null) {
                break bind;
            }
            missingId = R.id.tv_progress;
            AppCompatTextView tvProgress = (AppCompatTextView) CacheLogWriter.findChildViewById(root, R.id.tv_progress);
            if (tvProgress == null) {
                break bind;
            }
            missingId = R.id.tv_top_des;
            AppCompatTextView tvTopDes = (AppCompatTextView) CacheLogWriter.findChildViewById(root, R.id.tv_top_des);
            if (tvTopDes == null) {
                break bind;
            }
            missingId = R.id.tv_virus_path;
            AppCompatTextView tvVirusPath = (AppCompatTextView) CacheLogWriter.findChildViewById(root, R.id.tv_virus_path);
            if (tvVirusPath == null) {
                break bind;
            }
            // Casts the inflated root to RelativeLayout, so the layout's root element must be a
            // RelativeLayout or this throws ClassCastException.
            return new VirusBinding((RelativeLayout) root, animationView, back, btCommit, imageVirusIcon,
                    imgTopBg, layoutAnim, layoutPro, layoutProgress, progressBar, recyclerVirus, toolbar,
                    tvPkgName, tvProgress, tvTopDes, tvVirusPath);
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    /**
     * Other methods here cast presenter back to VirusScanState, so the presenter must stay that
     * type.
     */
    @Override
    public final j_2 createPresenter() {
        return new VirusScanState();
    }
    
    /**
     * Order matters: the listener and context are set on the presenter before the scan thread
     * starts, because ScanCallback calls listener.onScanFinished when the scan ends or fails.
     */
    @Override
    public final void initData() {
        // 开始处于扫描状态
        ((VirusBinding) binding).animationView.setImageAssetsFolder("virus_scanning/images");
        ((VirusBinding) binding).animationView.setAnimation("virus_scanning/data.json");
        ((VirusBinding) binding).animationView.playAnimation();
    
        VirusScanState virusScanState = (VirusScanState) presenter;
    
        /*
          定义扫描状态变化的监听
         */
        virusScanState.listener = new ScanStateListener() {
            @Override
            public void onScanFinished() {
                // Steps through the results one app at a time, then shows the summary.
                advanceScan(0, SCAN_STEP_INTERVAL);
            }
        
        };
    
        virusScanState.context = this;
        // The scan manager is a shared singleton, so its client outlives this activity and is
        // cancelled in onDestroy.
        VirusScanManager scanManager = VirusScanManager.Holder.INSTANCE;
        // An inner-class instance bound to virusScanState, so its callbacks write that presenter's
        // startTime, counts and result lists.
        VirusScanState.ScanCallback scanCallback = virusScanState.new ScanCallback() ;
    
        // 开始杀毒
        if (scanManager.client == null) {
            // The client is created lazily on first use and then reused by later scans.
            scanManager.init(this);
        }
        CloudScanClient cloudScanClient = scanManager.client;
        ScanCallbackAdapter callbackAdapter = new ScanCallbackAdapter(scanCallback);
        // Throws NullPointerException here if init left the client null, before any package list
        // is built.
        Objects.requireNonNull(cloudScanClient);
        ArrayList packageNames = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        List<PackageInfo> installedPackages;
        // A failure to read the installed packages is logged and treated as null, which still
        // starts a scan with an empty package list.
        try {
            installedPackages = packageManager.getInstalledPackages(64);
        } catch (Exception e) {
            ErrorLog.log(e, StringBuilders.of("getInstalledPackages failed:"));
            installedPackages = null;
        }
        if (installedPackages != null) {
            installedPackages.size();
            for (PackageInfo info : installedPackages) {
                // This app's own package is never sent for scanning.
                if (info.packageName.equals(getPackageName())) {
                    continue;
                }
                try {
                    // 跳过系统应用
                    int flags = info.applicationInfo.flags;
                    int system = 1;
                    // Tests the lowest bit of the application flags (FLAG_SYSTEM); for example,
                    // flags 0x81 has that bit set and is skipped, while 0x80 is kept.
                    if ((flags & 1) == 0) {
                        system = 0;
                    }
                    if (system != 0) {
                        continue;
                    }
                } catch (Exception e) {
                    Log.w("TL", StringBuilders.of("Can not find ").append(info.packageName)
                            .append("installed on device").toString());
                    continue;
                }
                packageNames.add(info.packageName);
            }
        } else {
            Log.w("TL", "Fail to get installed packages");
        }
        // The scan runs on a new background thread and initData returns at once; results arrive
        // only through callbackAdapter.
        new Thread(new QuickScanTask(cloudScanClient, callbackAdapter, packageNames)).start();
    }
    
    @Override
    public final void initView() {
    
        ((VirusBinding) binding).back.setOnClickListener(new ActivityClickListener(this, 22));
        
        // Colours the status and navigation bars and pads the toolbar below the status bar.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.color_ff65bcf0);
        immersionBar.navigationBarColor(R.color.color_ff65bcf0);
        immersionBar.titleBar(((VirusBinding) binding).toolbar);
        immersionBar.init();
        
        ((VirusBinding) binding).btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                
                // threatCount only rises in ScanCallback.onScanFinished for scores of 6 or more,
                // so with no threats, or before the scan has reported, the button just closes the
                // screen.
                if (((VirusScanState) presenter).threatCount > 0 ) {
                    ImmersionBar immersionBar = ImmersionBar.with(VirusActivity.this);
                    immersionBar.statusBarColor(R.color.color_ff65bcf0);
                    immersionBar.navigationBarColor(R.color.color_ff65bcf0);
                    immersionBar.titleBar(((VirusBinding) binding).toolbar);
                    immersionBar.init();
    
                    ((VirusBinding) binding).layoutAnim.setVisibility(View.VISIBLE);
                    ((VirusBinding) binding).layoutPro.setVisibility(View.GONE);
                    ((VirusBinding) binding).layoutProgress.setVisibility(View.GONE);
    
                    ((VirusBinding) binding).animationView.setAnimation("virus_clean/data.json");
                    ((VirusBinding) binding).animationView.playAnimation();
    
                    // nextInt(4) yields 0 to 3, so the delay is 3000 to 6000 ms; for example, 2
                    // gives (2 + 3) * 1000 = 5000 ms.
                    long delayMillis = (new Random().nextInt(4) + 3) * 1000;
    
                    ThreadUtils.postDelayed(new ActionRunnable(VirusActivity.this, 12), delayMillis);
                    
                } else {
                    VirusActivity.this.onBackPressed();
                }
            }
        });
    }
    
    /**
     * 开始推进扫描
     *
     * @param startIndex 起始索引
     * @param interval   每次推进的时间间隔(ms)
     */
    public final void advanceScan(int startIndex, long interval) {
        // Reads the presenter's result list, which ScanCallback fills in one addAll before calling
        // the listener, so its size is fixed by the time stepping starts.
        List scannedApps = ((VirusScanState) presenter).virusResults ;
        int size = scannedApps.size();
        // currentIndex is stored on the activity so isResultReady can compare it with the result
        // count.
        currentIndex = startIndex ;
        
        // With an empty result list, stepping skips straight to this branch on the first call.
        if (currentIndex >= size) {
    
            ((VirusBinding) binding).progressBar.setProgress(100);
            //数据项处理完时，更新用时
            VirusScanState virusScanState = (VirusScanState) presenter;
            // startTime is set by ScanCallback.onScanStarted, so the elapsed time covers the scan
            // and the step-through together; for example, a start at 10000 and an end at 16500
            // give 6500 ms.
            virusScanState.elapsedTime = System.currentTimeMillis() - virusScanState.startTime;

            // Leaves the full progress bar on screen for 2000 ms before the switch runnable runs.
            ThreadUtils.postDelayed(new SwitchRunnable(this,11), 2000L);
        } else {
    
            // Each step is posted one interval after the previous call, so n results take about n
            // × 100 ms at the default interval.
            Runnable scanStepRunnable = new ScanStepRunnable(this, size, interval);
            ThreadUtils.postDelayed(scanStepRunnable, interval);
        }
    }
    
    @Override
    public final void onBackPressed() {
        // Stops a running animation before the activity finishes.
        if (((VirusBinding) binding).animationView.isAnimating()) {
            ((VirusBinding) binding).animationView.cancelAnimation();
        }
        
        finish();
    }
    
    @Override
    public final void onDestroy() {
        
        // Wrapped in a catch-all so super.onDestroy always runs, even if the binding or the scan
        // client throws.
        try {
            if (((VirusBinding) binding).animationView.isAnimating()) {
                ((VirusBinding) binding).animationView.cancelAnimation();
            }
            
            // The client lives on the singleton manager, so an unfinished scan would otherwise
            // keep running after this screen is gone.
            CloudScanClient cloudScanClient_sdk = VirusScanManager.Holder.INSTANCE.client;
            
            // The client is null when no scan was ever started.
            if (cloudScanClient_sdk != null ) {
                cloudScanClient_sdk.cancelScan();
            }
        } catch (Throwable E) {
            E.printStackTrace();
        }
        
        super.onDestroy();
    }
    
    @Override
    public final ImmersionBar initImmersionBar() {
        // Adds toolbar padding for the status bar on top of the base activity's immersion
        // settings.
        return super.initImmersionBar().titleBar(((VirusBinding) binding).toolbar);
    }
    
    /**
     * The scan result can be shown: the screen is still up and has stepped through every result.
     */
    public boolean isResultReady() {
        // False while the activity is not alive, or while currentIndex is still below the result
        // count; true, for example, at index 5 with 5 results.
        return isAlive() && currentIndex >= ((VirusScanState) presenter).virusResults.size();
    }

    /**
     * Implemented in initData to begin stepping through results once the presenter has stored
     * them.
     */
    public interface ScanStateListener {
        void onScanFinished();
    
    }
}
