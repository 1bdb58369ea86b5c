/*
 * Shows one deep-clean category as tabbed pages of file items, each page a DeepCleanFragment
 * inside a ViewPager2. The category arrives as a TitleNode parcelable: its type picks the toolbar
 * title and its labels seed the presenter's items before the pager adapter and tab mediator
 * attach. The toolbar buttons, the sort menu and the broadcast receiver each act only on the
 * visible page's fragment. They find it through the FragmentManager saved in initData, so initData
 * must have run before any of them. A local broadcast receiver, registered in initView, reloads
 * the visible page's records from the database when an update broadcast arrives.
 */
package com.dralarix.aier.beidou.ui.special.clean;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.special.deep.TitleNode;

import model.DeepCleanItem;

import app.ui.deepclean.DeepCleanData;
import app.ui.deepclean.DeepCleanFragment;
import app.ui.deepclean.DeepCleanPagerAdapter;
import app.ui.deepclean.DeepCleanPresenter;
import app.ui.deepclean.DeepCleanState;
import app.ui.deepclean.DeepCleanTabConfigurator;

import app.dispatch.DispatchTask;
import app.ui.action.ClickListener;

import compare.NewestFirstComparator;

import order.SizeComparator;

import sort.NameComparator;
import sort.OldestFirstComparator;

import j7.DeepCleanBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import thread.ThreadUtils;

public class DeepCleanActivity extends base.BaseActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener, DeepCleanState {
    public static final int DEFAULT_PAGE = 0;

    /**
     * Stays null until initData sets it; every lookup of a page fragment by tag goes through it.
     */
    public FragmentManager fragmentManager;
    /**
     * Set in initData from the "targetFile" extra.
     */
    public TitleNode titleNode;
    public FileUpdateReceiver fileUpdateReceiver;
    public LocalBroadcastManager localBroadcastManager;

    /**
     * false means grid layout, which is also the starting state; each tap on the list area flips
     * it.
     */
    public boolean isListMode = false;

    @Override
    public final com.google.common.reflect.j_2 createPresenter() {
        return new DeepCleanData(this);
    }

    @Override
    public final ImmersionBar initImmersionBar() {
        ImmersionBar config = super.initImmersionBar();
        config.statusBarDarkFont(true);
        config.fitsSystemWindows(true);
        return config;
    }

    @Override
    public final androidx.viewbinding.ViewBinding createViewBinding() {
        // Each required child is looked up in turn, with missingId naming the first one absent.
        // iv_sort and the toolbar are only checked for presence and aren't kept in the binding.
        // The root must be a LinearLayoutCompat.
        View view = getLayoutInflater().inflate(R.layout.deep_clean, null, false);
        int missingId = R.id.deep_clean_tab;
        TabLayout tabLayout = (TabLayout) CacheLogWriter.findChildViewById(view, R.id.deep_clean_tab);
        if (tabLayout != null) {
            missingId = R.id.deep_clean_toolbar_title;
            AppCompatTextView toolbarTitle = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.deep_clean_toolbar_title);
            if (toolbarTitle != null) {
                missingId = R.id.deep_clean_view_page;
                ViewPager2 viewPager = (ViewPager2) CacheLogWriter.findChildViewById(view, R.id.deep_clean_view_page);
                if (viewPager != null) {
                    missingId = R.id.go_back;
                    AppCompatImageView goBack = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.go_back);
                    if (goBack != null) {
                        missingId = R.id.ic_grid;
                        AppCompatImageView icGrid = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.ic_grid);
                        if (icGrid != null) {
                            missingId = R.id.iv_sort;
                            if ((AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.iv_sort) != null) {
                                missingId = R.id.layout_list;
                                FrameLayout layoutList = (FrameLayout) CacheLogWriter.findChildViewById(view, R.id.layout_list);
                                if (layoutList != null) {
                                    missingId = R.id.layout_sort;
                                    FrameLayout layoutSort = (FrameLayout) CacheLogWriter.findChildViewById(view, R.id.layout_sort);
                                    if (layoutSort != null) {
                                        missingId = R.id.toolbar;
                                        if ((Toolbar) CacheLogWriter.findChildViewById(view, R.id.toolbar) != null) {
                                            return new DeepCleanBinding((LinearLayoutCompat) view, tabLayout, toolbarTitle, viewPager, goBack,
                                                    icGrid, layoutList, layoutSort);
                                        }
                                    }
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
    public final void initView() {
        ((DeepCleanBinding) binding).goBack.setOnClickListener(new ClickListener(this, 13));
        ((DeepCleanBinding) binding).layoutList.setOnClickListener(this);
        ((DeepCleanBinding) binding).layoutSort.setOnClickListener(this);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        // Both actions are registered, but FileUpdateReceiver acts only on "time_to_update_file".
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("time_to_delete_file");
        intentFilter.addAction("time_to_update_file");
        fileUpdateReceiver = new FileUpdateReceiver();
        localBroadcastManager.registerReceiver(fileUpdateReceiver, intentFilter);
    }

    @Override
    public final void initData() {
        // The intent must carry a TitleNode under "targetFile": getParcelableExtra returns null
        // otherwise, and reading type then throws. Types other than 0, 1, 2 and 5 leave the
        // toolbar title as inflated.
        titleNode = (TitleNode) getIntent().getParcelableExtra("targetFile");
        switch (titleNode.type) {
            case 0:
                ((DeepCleanBinding) binding).toolbarTitle.setText(getString(R.string.sp_clean_wechat_deep_title_img));
                break;
            case 1:
                ((DeepCleanBinding) binding).toolbarTitle.setText(getString(R.string.sp_clean_wechat_deep_title_audio));
                break;
            case 2:
                ((DeepCleanBinding) binding).toolbarTitle.setText(getString(R.string.sp_clean_wechat_deep_title_video));
                break;
            case 5:
                ((DeepCleanBinding) binding).toolbarTitle.setText(getString(R.string.sp_clean_wechat_deep_title_voice));
                break;
        }

        DeepCleanData deepCleanData = (DeepCleanData) presenter;
        // The labels are appended to the presenter's items, not swapped in for them.
        deepCleanData.items.addAll(titleNode.labels);
        // The host is this activity, so the lines below set up its own pager. -1 is ViewPager2's
        // default offscreen limit. Child 0 is the pager's inner RecyclerView, whose item prefetch
        // and overscroll effect are turned off.
        DeepCleanActivity activity = (DeepCleanActivity) deepCleanData.host;
        ((DeepCleanBinding) activity.binding).viewPager.setOffscreenPageLimit(-1);
        ((RecyclerView) ((DeepCleanBinding) activity.binding).viewPager.getChildAt(0)).getLayoutManager().setItemPrefetchEnabled(false);
        ((DeepCleanBinding) activity.binding).viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The manager is kept so later code can reach page fragments by tag. DeepCleanPagerAdapter
        // gets the same manager and this activity's lifecycle.
        FragmentManager manager = activity.getSupportFragmentManager();
        activity.fragmentManager = manager;
        ((DeepCleanBinding) activity.binding).viewPager.setAdapter(new DeepCleanPagerAdapter(activity, manager, activity.getLifecycle()));
        DeepCleanBinding deepCleanBinding = (DeepCleanBinding) activity.binding;
        // attach has to follow setAdapter, since TabLayoutMediator throws if the ViewPager2 has no
        // adapter yet. DeepCleanTabConfigurator sets up each tab.
        new TabLayoutMediator(deepCleanBinding.tabLayout, deepCleanBinding.viewPager,
                new DeepCleanTabConfigurator(activity)).attach();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_list) {
            // Only the visible page is switched. If its fragment doesn't exist yet, the icon still
            // changes but no items are touched.
            isListMode = !isListMode;
            ((DeepCleanBinding) binding).icGrid.setImageResource(isListMode ? R.mipmap.ic_list : R.mipmap.ic_grid);

            int index = ((DeepCleanBinding) binding).viewPager.getCurrentItem();
            // ViewPager2 tags its fragments with "f" + position
            DeepCleanFragment fragment = (DeepCleanFragment) fragmentManager.findFragmentByTag("f" + index);
            if (fragment != null) {
                boolean gridMode = !isListMode;
                DeepCleanPresenter fragmentPresenter = (DeepCleanPresenter) fragment.presenter;
                // Item type 0 marks grid cells and 1 marks list rows, which lets the adapter pick
                // its layout.
                int itemType = gridMode ? 0 : 1;
                // The new type is written into the presenter's items and then into the adapter's
                // data, so both agree before the redraw.
                for (Object item : fragmentPresenter.items) {
                    ((DeepCleanItem) item).itemType = itemType;
                }
                // showDetails is true exactly when list mode is on.
                fragmentPresenter.showDetails = !gridMode;
                DeepCleanFragment fragmentView = (DeepCleanFragment) fragmentPresenter.view;
                for (DeepCleanItem item : fragmentView.adapter.getData()) {
                    item.itemType = itemType;
                }
                ((bindings.DeepCleanBinding) fragmentView.binding).deepCleanRecyclerview.setLayoutManager(
                        gridMode ? fragmentView.gridLayoutManager : fragmentView.linearLayoutManager);
                // A full redraw is needed because every item's view type changed, and each type
                // binds a different layout.
                fragmentView.adapter.notifyDataSetChanged();
            }
        } else if (id == R.id.layout_sort) {
            // The menu is anchored to the tapped sort area, and the choice arrives in
            // onMenuItemClick.
            PopupMenu popupMenu = new PopupMenu(this, v);
            popupMenu.getMenuInflater().inflate(R.menu.sort_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(this);
            popupMenu.show();
        }
    }

    @Override
    public final void onDestroy() {
        // The receiver is unregistered here to pair with its registration in initViews. The file
        // table stays: the overview's other groups are read from it.
        localBroadcastManager.unregisterReceiver(fileUpdateReceiver);

        super.onDestroy();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Menu IDs map to 1 newest first, 2 oldest first, 3 size and 4 name. Any other ID leaves
        // -1, so nothing is sorted, though setList still runs.
        int type = -1;
        int id = item.getItemId();
        if (id == R.id.sort_date_new) {
            type = 1;
        } else if (id == R.id.sort_date_old) {
            type = 2;
        } else if (id == R.id.sort_size) {
            type = 3;
        } else if (id == R.id.sort_name) {
            type = 4;
        }

        int pos = ((DeepCleanBinding) binding).viewPager.getCurrentItem();
        DeepCleanFragment fragment = (DeepCleanFragment) fragmentManager.findFragmentByTag("f" + pos);
        if (fragment != null) {
            DeepCleanPresenter fragmentPresenter = (DeepCleanPresenter) fragment.presenter;
            List items = fragment.adapter.getData();
            // Lists with fewer than two items are left alone. The adapter's own data list is
            // sorted in place and then passed back through setList on the presenter's view
            // adapter, so the page redraws in the new order.
            if (items.size() > 1) {
                if (type == 1) {
                    Collections.sort(items, NewestFirstComparator.INSTANCE);
                } else if (type == 2) {
                    Collections.sort(items, OldestFirstComparator.INSTANCE);
                } else if (type == 3) {
                    Collections.sort(items, SizeComparator.INSTANCE);
                } else if (type == 4) {
                    Collections.sort(items, NameComparator.INSTANCE);
                }
                ((DeepCleanFragment) fragmentPresenter.view).adapter.setList(items);
            }
        }
        // Returns false for every item, sorted or not.
        return false;
    }

    /**
     * As an inner class, the receiver reads this activity's binding and fragmentManager directly.
     */
    public final class FileUpdateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // When the extras are absent, countItem defaults to 10 and currentPage to 0.
            if (intent.getAction().equals("time_to_update_file")) {
                int countItem = intent.getIntExtra("countItem", 10);
                int currentPage = intent.getIntExtra("currentPage", 0);

                int pos = ((DeepCleanBinding) DeepCleanActivity.this.binding).viewPager.getCurrentItem();
                DeepCleanFragment f = (DeepCleanFragment) DeepCleanActivity.this.fragmentManager.findFragmentByTag("f" + pos);
                if (f != null) {
                    DeepCleanPresenter dep = (DeepCleanPresenter) f.presenter;
                    String title = f.title;
                    int position = f.position;
                    List records = new ArrayList();
                    // Reloads from offset 0 upward in steps of 10 while the offset is below
                    // countItem: countItem 25 gives offsets 0, 10 and 20, three queryPage calls
                    // whose results are appended in order. A countItem of 0 or less gives no
                    // query.
                    for (int offset = 0; offset < countItem; offset += 10) {
                        records.addAll(dep.database.wechatDeepDao().queryPage(position, title, offset));
                    }
                    // buildItems turns the gathered records for this page position into items, and
                    // page records currentPage.
                    dep.buildItems(position, records);
                    dep.page = currentPage;
                    DeepCleanFragment fragmentView = (DeepCleanFragment) dep.view;
                    ArrayList items = dep.items;
                    // The fragment and the presenter's item list go to a DispatchTask built with
                    // 10, which ThreadUtils.runOnUiThread runs on the UI thread.
                    ThreadUtils.runOnUiThread(new DispatchTask(fragmentView, items, 10));
                }
            }
        }
    }
}
