/*
 * Runs the download-cleaning screen: a ViewPager2 of file lists with a TabLayout, a sort button,
 * and a local broadcast that reloads the lists. initData decides which tabs exist, then attaches
 * the pager adapter and the tab mediator. It keeps the first tab and adds each other tab whose
 * folder exists on external storage. Page fragments are found again through the fragment manager
 * by the tag "f" plus their position. That lookup is used both to sort the current page from the
 * popup menu and to reload pages when a refresh broadcast arrives. The receiver is registered in
 * initView and unregistered in onDestroy.
 */
package com.dralarix.aier.beidou.ui.download;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.click.ActivityClickListener;
import click.ViewClickListener;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.common.reflect.j_2;
import com.gyf.immersionbar.ImmersionBar;
import com.dralarix.aier.beidou.R;

import base.BaseActivity;
import base.BaseFragment;

import compare.NewestFirstComparator;

import databinding.DownloadCleanBinding;

import downloads.DownloadCleanPresenter;
import downloads.DownloadCleanView;
import downloads.DownloadFileAdapter;
import downloads.DownloadListFragment;
import downloads.DownloadListPresenter;
import downloads.DownloadListView;
import downloads.DownloadPagerAdapter;
import downloads.DownloadTabStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import order.SizeComparator;

import sort.NameComparator;
import sort.OldestFirstComparator;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class DownloadCleanActivity extends BaseActivity<DownloadCleanBinding, DownloadCleanPresenter> implements DownloadCleanView, PopupMenu.OnMenuItemClickListener {

    public static final int initialTab = 0;
    public RefreshReceiver refreshReceiver;
    public LocalBroadcastManager localBroadcastManager;
    public FragmentManager fragmentManager;

    @Override
    public final DownloadCleanBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.download_clean, null, false);
        // Each required view's id is recorded before its lookup, so a failure names the first
        // missing view; iv_sort, the title and the toolbar are checked but not kept in the
        // binding.
        int id = R.id.download_clean_tab;
        TabLayout downloadCleanTab = (TabLayout) CacheLogWriter.findChildViewById(view, R.id.download_clean_tab);
        if (downloadCleanTab != null) {
            id = R.id.download_clean_view_page;
            ViewPager2 downloadCleanViewPage = (ViewPager2) CacheLogWriter.findChildViewById(view, R.id.download_clean_view_page);
            if (downloadCleanViewPage != null) {
                id = R.id.iv_sort;
                if ((AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.iv_sort) != null) {
                    id = R.id.layout_sort;
                    FrameLayout layoutSort = (FrameLayout) CacheLogWriter.findChildViewById(view, R.id.layout_sort);
                    if (layoutSort != null) {
                        id = R.id.set_back;
                        AppCompatImageView setBack = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.set_back);
                        if (setBack != null) {
                            id = R.id.special_clean_toolbar_title;
                            if ((AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.special_clean_toolbar_title) != null) {
                                id = R.id.toolbar;
                                if ((Toolbar) CacheLogWriter.findChildViewById(view, R.id.toolbar) != null) {
                                    return new DownloadCleanBinding((LinearLayoutCompat) view, downloadCleanTab, downloadCleanViewPage, layoutSort, setBack);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final ImmersionBar initImmersionBar() {
        ImmersionBar immed = super.initImmersionBar();
        // Dark status bar icons, with the layout fitted inside the system windows.
        immed.statusBarDarkFont(true);
        immed.fitsSystemWindows(true);
        return immed;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int resid;
        // Menu items map to sort codes: 1 newest first, 2 oldest first, 3 size, 4 name. Any other
        // item gives -1, which sorts nothing.
        switch (item.getItemId()) {
            case R.id.sort_date_new:
                resid = 1;
                break;
            case R.id.sort_date_old:
                resid = 2;
                break;
            case R.id.sort_size:
                resid = 3;
                break;
            case R.id.sort_name:
                resid = 4;
                break;
            default:
                resid = -1;
                break;
        }
        int position = binding.downloadCleanViewPage.getCurrentItem();
        // The fragment is looked up by "f" plus the current position, so only a page that has
        // already been created is found; otherwise nothing is sorted.
        BaseFragment fragment = (DownloadListFragment) fragmentManager.findFragmentByTag("f" + position);
        if (fragment != null) {
            DownloadListPresenter listPresenter = (DownloadListPresenter) fragment.presenter;
            // Lists of zero or one file are left alone, since sorting cannot change them.
            if (listPresenter.files.size() > 1) {
                switch (resid) {
                    case 1:
                        // Each sort runs in place on the presenter's own list.
                        Collections.sort(listPresenter.files, NewestFirstComparator.INSTANCE);
                        break;
                    case 2:
                        Collections.sort(listPresenter.files, OldestFirstComparator.INSTANCE);
                        break;
                    case 3:
                        Collections.sort(listPresenter.files, SizeComparator.INSTANCE);
                        break;
                    case 4:
                        Collections.sort(listPresenter.files, NameComparator.INSTANCE);
                        break;
                }
                DownloadListView listView = listPresenter.view;
                ArrayList files = listPresenter.files;
                DownloadFileAdapter adapter = ((DownloadListFragment) listView).adapter;
                // Hand the sorted list to the adapter and reset its load-more state
                if (files != adapter.getData()) {
                    adapter.setList(files);
                }
            }
        }
        // Returns false whatever was sorted.
        return false;
    }

    @Override
    public final void initData() {
        DownloadCleanPresenter presenter = this.presenter;
        String exPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The first tab is always shown, the others only when their folder exists
        for (int i = 0; i < 6; i++) {
            if (i == 0) {
                presenter.visibleTabs.add(DownloadCleanPresenter.tabNames[0]);
                continue;
            }
            String suffix = DownloadCleanPresenter.dirPaths[i];
            // Each folder path is the external storage root joined with its suffix from dirPaths.
            String dirPath = exPath + suffix;
            boolean exists = false;
            try {
                exists = new File(dirPath).exists();
            } catch (Exception ignore) {
            }
            if (exists) {
                presenter.visibleTabs.add(DownloadCleanPresenter.tabNames[i]);
            }
        }
        // presenter.view is this activity, cast back to reach its binding.
        DownloadCleanActivity activity = (DownloadCleanActivity) presenter.view;
        // -1 is ViewPager2's default offscreen limit, which leaves off-screen pages to the inner
        // RecyclerView's own caching; the next line also turns off item prefetch on that
        // RecyclerView's layout manager.
        activity.binding.downloadCleanViewPage.setOffscreenPageLimit(-1);
        ((RecyclerView) activity.binding.downloadCleanViewPage.getChildAt(0)).getLayoutManager().setItemPrefetchEnabled(false);
        // Child 0 is ViewPager2's inner RecyclerView; overscroll effects are turned off on it.
        activity.binding.downloadCleanViewPage.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Stored for the tag lookups in onMenuItemClick and RefreshReceiver, so those must not run
        // before initData.
        activity.fragmentManager = fragments;
        activity.binding.downloadCleanViewPage.setAdapter(new DownloadPagerAdapter(activity, fragments, activity.getLifecycle()));
        // DownloadTabStrategy configures each tab as the mediator creates one per pager page;
        // attach links tab taps and page swipes.
        TabLayoutMediator tabMediator = new TabLayoutMediator(activity.binding.downloadCleanTab, activity.binding.downloadCleanViewPage, new DownloadTabStrategy(activity));
        tabMediator.attach();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown; the receiver and its manager exist only if initView
        // ran.
        localBroadcastManager.unregisterReceiver(refreshReceiver);
    }

    @Override
    public final void initView() {
        binding.setBack.setOnClickListener(new ViewClickListener(this, 4));
        binding.layoutSort.setOnClickListener(new ActivityClickListener(this, 5));
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Any local broadcast with action time_to_update_data reaches RefreshReceiver until
        // onDestroy.
        IntentFilter filter = new IntentFilter("time_to_update_data");
        refreshReceiver = new RefreshReceiver();
        localBroadcastManager.registerReceiver(refreshReceiver, filter);
    }

    public final class RefreshReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Reloads every created page fragment whose pageType differs from the RefreshPage
            // extra, skipping the page whose pageType matches it. With no extra, pageName is null,
            // equals returns false for each page, and all created pages reload. Pages not yet
            // created come back null from the lookup and are skipped.
            String pageName = intent.getStringExtra("RefreshPage");
            for (int index = 0; index < ((DownloadCleanPresenter) DownloadCleanActivity.this.presenter).visibleTabs.size(); index++) {
                DownloadListFragment fragment = (DownloadListFragment) DownloadCleanActivity.this.fragmentManager.findFragmentByTag("f" + index);
                if (fragment != null && !fragment.pageType.equals(pageName)) {
                    ((DownloadListPresenter) fragment.presenter).loadData(fragment.pageType);
                }
            }
        }
    }

    @Override
    public final DownloadCleanPresenter createPresenter() {
        // The presenter gets this activity as its view, which initData later casts back.
        return new DownloadCleanPresenter(this);
    }

}
