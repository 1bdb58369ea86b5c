/*
 * Shows large files in a tabbed pager under a toolbar, with a back button and a sort popup. After
 * the layout is inflated and checked, initView asks for storage read and write permissions. Only
 * when all of them are granted does it hand the LargeFileSorter presenter to a background
 * ActionRunnable. TabSelectListener moves the pager to a picked tab's position, and
 * PageChangeListener selects the tab that matches the page shown. Sort menu choices re-sort the
 * file list of the fragment currently shown by fragmentAdapter and refresh it, and onDestroy
 * unhooks the pager and tab callbacks before the base teardown.
 */
package com.dralarix.aier.beidou.ui.large;

import app.permission.PermissionCallback;
import app.permission.PermissionRequester;

import android.Manifest;
import android.annotation.SuppressLint;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.common.reflect.j_2;
import com.gyf.immersionbar.ImmersionBar;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.apk.NestedViewPager;

import base.BaseActivity;

import j7.LargeFileBinding;

import java.util.Objects;

import thread.ThreadUtils2;

import app.apkmanager.FragmentListPagerAdapter;

import app.task.ActionRunnable;

import t7.FileTabAdapter;

import app.ui.click.ViewClickDispatcher;

import app.scan.LargeFileFragment;
import app.scan.LargeFileSorter;

import androidx.viewbinding.ViewBinding;

import app.dispatch.ClickDispatcher;

/**
 * 大文件页面
 */
public class LargeFileActivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener {
    /**
     * Both storage permissions are requested together, and the grant callback starts its work only
     * when every one of them is granted.
     */
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Tab strip kept in step with the pager; it may be null, in which case page changes and
     * teardown skip it.
     */
    public FileTabAdapter pageNavigator;
    public PageChangeListener pageChangeListener;
    /**
     * Its current primary item is taken as the LargeFileFragment that the sort menu actions work
     * on.
     */
    public FragmentListPagerAdapter<Fragment> fragmentAdapter;

    /**
     * Clearing the pager adapter, removing the page listener and nulling the tab callback drops
     * the references from views and the tab adapter back to this activity before the base class
     * finishes destruction.
     */
    @Override
    public final void onDestroy() {
        ((LargeFileBinding) binding).pager.setAdapter(null);
        ((LargeFileBinding) binding).pager.removeOnPageChangeListener(pageChangeListener);
        if (pageNavigator != null) {
            pageNavigator.onTabSelectedListener = null;
        }
        super.onDestroy();
    }

    @Override
    public final ViewBinding createViewBinding() {
        // Inflated without a parent; the root is cast to RelativeLayout when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_large_file, null, false);
        // id always holds the view currently being looked up, so a failed lookup names exactly
        // that view: if the toolbar is missing, the toolbar's resource name is reported.
        int id = R.id.back;
        AppCompatImageView back = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.back);
        if (back != null) {
            id = R.id.ic_grid;
            // ic_grid, iv_search, iv_sort, layout_list and layout_search must exist, but they are
            // only checked, not stored in the binding.
            if (CacheLogWriter.findChildViewById(view, R.id.ic_grid) != null) {
                id = R.id.iv_search;
                if (CacheLogWriter.findChildViewById(view, R.id.iv_search) != null) {
                    id = R.id.iv_sort;
                    if (CacheLogWriter.findChildViewById(view, R.id.iv_sort) != null) {
                        id = R.id.layout_list;
                        if (CacheLogWriter.findChildViewById(view, R.id.layout_list) != null) {
                            id = R.id.layout_search;
                            if (CacheLogWriter.findChildViewById(view, R.id.layout_search) != null) {
                                id = R.id.layout_sort;
                                FrameLayout layoutSort = (FrameLayout) CacheLogWriter.findChildViewById(view,
                                        R.id.layout_sort);
                                if (layoutSort != null) {
                                    id = R.id.rv_home_tab;
                                    RecyclerView rvHomeTab = (RecyclerView) CacheLogWriter.findChildViewById(view,
                                            R.id.rv_home_tab);
                                    if (rvHomeTab != null) {
                                        id = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) CacheLogWriter.findChildViewById(view,
                                                R.id.toolbar);
                                        if (toolbar != null) {
                                            id = R.id.vp_large_file_pager;
                                            NestedViewPager pager = (NestedViewPager) CacheLogWriter.findChildViewById(
                                                    view, R.id.vp_large_file_pager);
                                            if (pager != null) {
                                                // Reached only when every required view was found.
                                                return new LargeFileBinding((RelativeLayout) view, back, layoutSort,
                                                        rvHomeTab, toolbar, pager);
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
        String resourceName = view.getResources().getResourceName(id);
        // Any missing view aborts creation with an exception that names it, rather than returning
        // a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        PermissionRequester requester = new PermissionRequester(this);
        requester.permissions(PERMISSIONS);
        // Permission results arrive through this callback; a refusal does nothing, so the
        // background work is never started.
        requester.request(new PermissionCallback() {
            @Override
            public void onResult(boolean grantAllPermissions) {
                if (grantAllPermissions) {
                    LargeFileSorter sorter = (LargeFileSorter) presenter;
                    // Fails fast with a NullPointerException if the presenter has no activity,
                    // before anything is queued.
                    Objects.requireNonNull(sorter.activity);
                    // Runs the presenter's work through ThreadUtils2 off the calling path, with
                    // the integer 4 passed to ActionRunnable as it stands.
                    ThreadUtils2.execute(new ActionRunnable(sorter, 4));
                }
            }

            @Override
            public void onRefused() {
            }
        });
        ((LargeFileBinding) binding).back.setOnClickListener(new ViewClickDispatcher(this, 10));
        ((LargeFileBinding) binding).layoutSort.setOnClickListener(new ClickDispatcher(this, 11));
    }

    @Override
    public final ImmersionBar initImmersionBar() {
        ImmersionBar immersionBar = super.initImmersionBar();
        // titleBar makes ImmersionBar offset the toolbar so it sits below the status bar.
        return immersionBar.titleBar(((LargeFileBinding) binding).toolbar);
    }

    @Override
    public final j_2 createPresenter() {

        // The same LargeFileSorter serves both the permission-gated background task and the menu
        // sorting.
        return new LargeFileSorter(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Assumes the current page is a LargeFileFragment; the cast fails for any other fragment
        // type.
        LargeFileFragment fragment = (LargeFileFragment) fragmentAdapter.currentPrimaryItem;
        // Each sort item maps to a numeric mode for sortFiles: name 4, size 3, newest date 1,
        // oldest date 2.
        switch (item.getItemId()) {
            case R.id.sort_name:
                ((LargeFileSorter) presenter).sortFiles(fragment.fileList, 4);
                break;
            case R.id.sort_size:
                ((LargeFileSorter) presenter).sortFiles(fragment.fileList, 3);
                break;
            case R.id.sort_date_new:
                ((LargeFileSorter) presenter).sortFiles(fragment.fileList, 1);
                break;
            case R.id.sort_date_old:
                ((LargeFileSorter) presenter).sortFiles(fragment.fileList, 2);
                break;
        }
        // The refresh runs for every item, including ids not matched above, and shows the list in
        // whatever order it now has.
        fragment.refreshList(fragment.fileList);
        // Returning false reports the click as not consumed.
        return false;
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sort_menu, menu);
        // Returning true lets the inflated sort menu be shown.
        return true;
    }

    /**
     * Forwards a picked tab position straight to the pager's current item.
     */
    public final class TabSelectListener implements FileTabAdapter.OnTabSelectedListener {

        @Override
        public void onTabSelected(int position) {
            ((LargeFileBinding) binding).pager.setCurrentItem(position);
        }
    }

    public final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Skips syncing while no tab adapter is set.
            if (pageNavigator == null) {
                return;
            }
            pageNavigator.selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
        }
    }
}
