/*
 * Builds the home screen: it inflates and checks the layout, fills a three-column grid of six
 * cleanup shortcuts, wires the summary cards to click handlers, and on resume starts the
 * background scans. Each resume first refreshes the video-compress card from the video scanner's
 * current list. The scans start only on a resume where storage permission is granted and hasLoaded
 * is still false, so each fragment instance starts them once. Results come back through listener
 * objects that keep a reference to this fragment, such as HomeVideoListener calling
 * updateVideoCount and HomeFunClickListener installed as the junk manager's main callback.
 */
package com.dralarix.aier.beidou.ui.main;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.cloud.cleanjunksdk.tools.Region;
import com.google.common.reflect.j_2;
import com.gyf.immersionbar.ImmersionBar;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.junk.JunkManager;
import com.dralarix.aier.beidou.ui.duplicate.DuplicateScanner;
import com.dralarix.aier.beidou.ui.main.data.HomeFunBean;
import com.dralarix.aier.beidou.ui.picture.PreloadPictureFileManager;
import com.dralarix.aier.beidou.ui.special.deep.DeepScanManager;
import com.dralarix.aier.beidou.ui.videocompress.VideoScanner;
import com.dralarix.aier.beidou.ui.videocompress.data.VideoBean;
import com.dralarix.aier.beidou.widget.NoPaddingTextView;

import app.ui.action.ClickListener;
import app.apkmanager.ApkScanner;
import appscan.PackageMonitor;
import appscan.ScanListener;
import base.BaseFragment;
import app.listener.ActionDispatch;
import app.listener.ListenerDispatch;
import app.listener.ScanCallback;
import databinding.AppInfoBinding;
import app.util.AppContext;
import request.ScanRequest;
import request.ScanRunnable;
import app.ui.click.ActivityClickListener;
import click.ViewClickListener;
import app.ui.click.ViewClickDispatcher;
import app.junk.JunkActivityBinder;
import app.scan.StorageScanner;
import task.BackgroundTask;
import thread.ThreadUtils2;
import app.task.MultiArgRunnable;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    public static final int DEFAULT_TAB = 0;

    /**
     * Created in initViews and filled in loadData, so loadData relies on initViews having already
     * run.
     */
    public HomeFunAdapter funAdapter;
    /**
     * Becomes true on the first resume that has storage permission; after that onResume skips all
     * scan startup, so the package receiver and scan threads are not started a second time.
     */
    public boolean hasLoaded = false;

    public boolean isInitialized = false;
    /**
     * Read by HomeFunClickListener: while false, tapping the app-clean shortcut does nothing even
     * when storage permission is granted.
     */
    public boolean appCleanEnabled = false;
    public boolean showHeader = true;
    /**
     * Same gate as appCleanEnabled, but for the picture-clean shortcut.
     */
    public boolean pictureCleanEnabled = false;

    /**
     * Inflates fragment_homepage without attaching it to the parent, then looks up each required
     * view in a fixed order. Before each lookup id is set to the view being checked, so any null
     * result falls out of the nested ifs with id naming the view that was missing. home_state is
     * only checked for presence and is not passed to the binding, and the root is cast to
     * NestedScrollView, so the layout's root must be of that type.
     */
    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(R.layout.fragment_homepage, group, false);
        // 逐个查找必需的控件，缺失时抛出异常
        int id = R.id.animationView;
        LottieAnimationView animationView = (LottieAnimationView) CacheLogWriter.findChildViewById(view,
                R.id.animationView);
        if (animationView != null) {
            id = R.id.bigfile_desc;
            AppCompatTextView bigfileDesc = (AppCompatTextView) CacheLogWriter.findChildViewById(view,
                    R.id.bigfile_desc);
            if (bigfileDesc != null) {
                id = R.id.bigfile_layout;
                LinearLayout bigfileLayout = (LinearLayout) CacheLogWriter.findChildViewById(view,
                        R.id.bigfile_layout);
                if (bigfileLayout != null) {
                    id = R.id.bigfile_value;
                    AppCompatTextView bigfileValue = (AppCompatTextView) CacheLogWriter.findChildViewById(view,
                            R.id.bigfile_value);
                    if (bigfileValue != null) {
                        id = R.id.btn_clear;
                        FrameLayout btnClear = (FrameLayout) CacheLogWriter.findChildViewById(view,
                                R.id.btn_clear);
                        if (btnClear != null) {
                            id = R.id.compress_desc;
                            AppCompatTextView compressDesc = (AppCompatTextView) CacheLogWriter.findChildViewById(view,
                                    R.id.compress_desc);
                            if (compressDesc != null) {
                                id = R.id.compress_layout;
                                LinearLayout compressLayout = (LinearLayout) CacheLogWriter.findChildViewById(view,
                                        R.id.compress_layout);
                                if (compressLayout != null) {
                                    id = R.id.compress_result;
                                    LinearLayout compressResult = (LinearLayout) CacheLogWriter.findChildViewById(view,
                                            R.id.compress_result);
                                    if (compressResult != null) {
                                        id = R.id.compress_value;
                                        AppCompatTextView compressValue = (AppCompatTextView) CacheLogWriter.findChildViewById(view,
                                                R.id.compress_value);
                                        if (compressValue != null) {
                                            id = R.id.fun_recycler;
                                            RecyclerView funRecycler = (RecyclerView) CacheLogWriter.findChildViewById(view,
                                                    R.id.fun_recycler);
                                            if (funRecycler != null) {
                                                id = R.id.garbage_unit;
                                                NoPaddingTextView garbageUnit = (NoPaddingTextView) CacheLogWriter.findChildViewById(view,
                                                        R.id.garbage_unit);
                                                if (garbageUnit != null) {
                                                    id = R.id.garbage_value;
                                                    NoPaddingTextView garbageValue = (NoPaddingTextView) CacheLogWriter.findChildViewById(view,
                                                            R.id.garbage_value);
                                                    if (garbageValue != null) {
                                                        id = R.id.home_state;
                                                        if (CacheLogWriter.findChildViewById(view, R.id.home_state) != null) {
                                                            id = R.id.toolbar;
                                                            Toolbar toolbar = (Toolbar) CacheLogWriter.findChildViewById(view,
                                                                    R.id.toolbar);
                                                            if (toolbar != null) {
                                                                id = R.id.virus_desc;
                                                                AppCompatTextView virusDesc = (AppCompatTextView) CacheLogWriter.findChildViewById(view,
                                                                        R.id.virus_desc);
                                                                if (virusDesc != null) {
                                                                    id = R.id.virus_layout;
                                                                    LinearLayout virusLayout = (LinearLayout) CacheLogWriter.findChildViewById(view,
                                                                            R.id.virus_layout);
                                                                    if (virusLayout != null) {
                                                                        id = R.id.virus_value;
                                                                        AppCompatTextView virusValue = (AppCompatTextView) CacheLogWriter.findChildViewById(view,
                                                                                R.id.virus_value);
                                                                        if (virusValue != null) {
                                                                            return new AppInfoBinding((NestedScrollView) view, animationView,
                                                                                    bigfileDesc, bigfileLayout, bigfileValue, btnClear, compressDesc,
                                                                                    compressLayout, compressResult, compressValue, funRecycler, garbageUnit,
                                                                                    garbageValue, toolbar, virusDesc, virusLayout, virusValue);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; for example, if the toolbar is absent, every earlier
        // check passed, id equals R.id.toolbar, and the message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the six shortcuts in display order; the last constructor argument is the type code
     * HomeFunClickListener switches on, for example 1 for download clean and 6 for duplicate
     * files. getContext() is used without a null check, so this must run while the fragment is
     * attached.
     */
    @Override
    public final void loadData() {
        Context context = getContext();
        ArrayList<HomeFunBean> list = new ArrayList<>();
        list.add(new HomeFunBean(R.mipmap.ic_download_clean, context.getString(R.string.str_download_clean), context.getString(R.string.str_download_clean_desc), 1));
        list.add(new HomeFunBean(R.mipmap.ic_img_clean, context.getString(R.string.str_picture_clean), context.getString(R.string.str_picture_clean_desc), 2));
        list.add(new HomeFunBean(R.mipmap.ic_idle_apps, context.getString(R.string.str_app_clean), context.getString(R.string.str_app_clean_desc), 3));
        list.add(new HomeFunBean(R.mipmap.ic_qq_clean, context.getString(R.string.str_qq_clean), context.getString(R.string.str_qq_clean_desc), 4));
        list.add(new HomeFunBean(R.mipmap.ic_wechat, context.getString(R.string.str_wechat_clean), context.getString(R.string.str_wechat_clean_desc), 5));
        list.add(new HomeFunBean(R.mipmap.ic_duplicate_file, context.getString(R.string.str_repeat_clean), context.getString(R.string.str_repeat_clean_desc), 6));
        // setList replaces the adapter's data, so calling loadData again still yields six items
        // rather than twelve.
        funAdapter.setList(list);
    }

    /**
     * The object returned here is cast to HomePresenter wherever this fragment and
     * HomeFunClickListener check storage permission, so it must stay a HomePresenter.
     */
    @Override
    public final j_2 createPresenter() {
        return new HomePresenter();
    }

    @Override
    public final void initViews() {
        // Type 0 makes HomeFunAdapter use the home_fun_item layout and bind each row as a
        // HomeFunBean.
        funAdapter = new HomeFunAdapter(0);
        // Three columns, so the six shortcuts from loadData lay out as two rows of three.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        ((AppInfoBinding) binding).funRecycler.setLayoutManager(layoutManager);
        ((AppInfoBinding) binding).funRecycler.setAdapter(funAdapter);
        // Item taps are routed by HomeFunClickListener, which looks up the tapped bean's type and
        // opens the matching screen.
        funAdapter.setOnItemClickListener(new HomeFunClickListener(this));
        ((AppInfoBinding) binding).btnClear.setOnClickListener(new ViewClickListener(this, 9));   //一键清理
        ((AppInfoBinding) binding).virusLayout.setOnClickListener(new ActivityClickListener(this, 10));
        ((AppInfoBinding) binding).bigfileLayout.setOnClickListener(new ClickListener(this, 7));
        ((AppInfoBinding) binding).compressLayout.setOnClickListener(new ViewClickDispatcher(this, 12));

        ((AppInfoBinding) binding).animationView.setImageAssetsFolder("home_lightning/images");
        ((AppInfoBinding) binding).animationView.setAnimation("home_lightning/data.json");
        ((AppInfoBinding) binding).animationView.playAnimation();
        ((AppInfoBinding) binding).virusValue.setVisibility(View.GONE);
        ((AppInfoBinding) binding).virusDesc.setText(getString(R.string.str_virus_desc_1));

    }

    @NonNull
    @Override
    public final ImmersionBar initImmersionBar() {
        // Registers the toolbar as the immersion bar's title bar so the library offsets it below
        // the status bar.
        return super.initImmersionBar().titleBar(((AppInfoBinding) binding).toolbar);
    }

    @Override
    public final void onResume() {
        // The base class runs its own resume handling first, before any of the scanner state below
        // is read.
        super.onResume();

        VideoScanner videoScanner = VideoScanner.SingletonHolder.INSTANCE;
        // Runs on every resume, before the permission gate, so the compress card shows whatever
        // videos the scanner already holds even when no scans are started.
        updateVideoCount(videoScanner.videos);

        // Without storage permission nothing below runs, so a later resume after the user grants
        // permission will still start the scans; once hasLoaded is true they are skipped for good.
        if (!((HomePresenter) presenter).hasStoragePermission(getContext()) || hasLoaded)
            return;
        // Set before any work starts, so a resume that happens during startup cannot start the
        // scans a second time.
        hasLoaded = true;
        JunkManager junkManager = JunkManager.getInstance(getContext());
        Application application = (Application) AppContext.Holder.INSTANCE.context;
        FragmentActivity activity = getActivity();
        // The junk scan request is built for Region.CHN.
        Region region = Region.CHN;
        JunkActivityBinder scanCallback = new JunkActivityBinder(junkManager, activity);
        // PackageMonitor keeps the activity in a static field, which is set here before its
        // receiver is registered.
        PackageMonitor.activity = activity;
        // 监听应用的安装和更新
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_REPLACED");
        filter.addDataScheme("package");
        // The receiver is registered on the activity rather than on the fragment, and it fires for
        // package additions and replacements whose data uses the package scheme.
        activity.registerReceiver(PackageMonitor.receiver, filter);
        ScanRequest scanRequest = new ScanRequest(activity, region);
        scanRequest.listener = new ScanListener(activity, scanCallback);
        // The junk scan runs on its own new thread; ScanListener passes its results to a
        // JunkActivityBinder built from the junk manager and the activity.
        new Thread(new ScanRunnable(scanRequest)).start();
        // Installs a HomeFunClickListener that holds this fragment as the junk manager's main page
        // callback.
        JunkManager.getInstance(getContext()).mainCallback = new HomeFunClickListener(this);
        // Starts the duplicate scanner's pre-scan on its shared instance.
        DuplicateScanner.InstanceHolder.INSTANCE.preScan();
        StorageScanner storageScanner = StorageScanner.InstanceHolder.INSTANCE;
        ScanCallback resultHandler = new ScanCallback(this, 9);
        // Storage, picture and deep scans are each queued on ThreadUtils2 as a BackgroundTask that
        // pairs a singleton worker with a second argument, here a handler bound to this fragment.
        ThreadUtils2.execute(new BackgroundTask(storageScanner, resultHandler, 5));
        PreloadPictureFileManager pictureFileManager = PreloadPictureFileManager.SingletonHolder.INSTANCE;
        ActionDispatch actionDispatch = new ActionDispatch(this, 5);
        ThreadUtils2.execute(new BackgroundTask(pictureFileManager, actionDispatch, 7));
        /*安装包*/
        ApkScanner apkScanner = ApkScanner.ApkScannerHolder.INSTANCE;
        // The APK scanner's query reports back through a ListenerDispatch bound to this fragment.
        apkScanner.queryInBackground(getContext(), new ListenerDispatch(this, 5));
        Context context = getContext();
        if (context != null) {
            // The extra APK job needs a context, so it is queued only when the fragment still has
            // one.
            ThreadUtils2.execute(new MultiArgRunnable(apkScanner, context, 9));
        }
        /*视频*/
        videoScanner.addListener(new HomeVideoListener(this));
        // The deep scan is given the current activity both when its manager is obtained and when
        // its task is queued.
        DeepScanManager deepScanManager = DeepScanManager.getInstance(getActivity());
        FragmentActivity scanActivity = getActivity();
        ThreadUtils2.execute(new BackgroundTask(deepScanManager, scanActivity, 8));

    }

    /**
     * Toggles between the result row and the description. For example, with three videos and a
     * live view, compress_value is filled from str_g_value with "3", the result row is shown and
     * the description is hidden. With no videos, or once the view is gone, the description is
     * shown and the result row is hidden. videos must not be null, because size() is called first.
     */
    public final void updateVideoCount(List<VideoBean> videos) {
        if (videos.size() >= 1 && isViewAlive()) {
            ((AppInfoBinding) binding).compressResult.setVisibility(View.VISIBLE);
            ((AppInfoBinding) binding).compressDesc.setVisibility(View.GONE);
            ((AppInfoBinding) binding).compressValue.setText(getString(R.string.str_g_value, String.valueOf(videos.size())));
        } else {
            ((AppInfoBinding) binding).compressResult.setVisibility(View.GONE);
            ((AppInfoBinding) binding).compressDesc.setVisibility(View.VISIBLE);
        }
    }
}
