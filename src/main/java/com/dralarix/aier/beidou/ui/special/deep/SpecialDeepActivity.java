/*
 * Shows the deep-clean screen: a grid of category groups from the shared DeepScanManager and the
 * combined size of their files. initData registers a callback on the manager and then either shows
 * progress while a scan runs or replays finished nodes at once. The callback copies the nodes into
 * the presenter's list, gives them to the adapter and writes the formatted total. onDestroy
 * removes the callback so the long-lived manager stops holding this screen.
 */
package com.dralarix.aier.beidou.ui.special.deep;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ClickDispatcher;
import listener.ItemClickListener;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.common.reflect.j_2;
import com.gyf.immersionbar.ImmersionBar;
import com.dralarix.aier.beidou.R;

import androidx.viewbinding.ViewBinding;

import deepclean.DeepAdapter;
import deepclean.DeepPresenter;

import base.BaseActivity;

import databinding.SpecialDeepBinding;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * @ description: 深度清理
 **/
public class SpecialDeepActivity extends BaseActivity {

    /**
     * The callback reaches this through the presenter's activity field, so it has to exist before
     * results are delivered.
     */
    public DeepAdapter adapter;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.special_deep, null, false);
        // missingId follows each lookup, so the exception names the first required view missing
        // from the layout; the app bar, title and toolbar are checked but not kept in the binding.
        int missingId = R.id.appBarLayout;
        if ((AppBarLayout) CacheLogWriter.findChildViewById(view, R.id.appBarLayout) != null) {
            missingId = R.id.set_back;
            AppCompatImageView back = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.set_back);
            if (back != null) {
                missingId = R.id.sp_clean_deep_all_size;
                AppCompatTextView allSize = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.sp_clean_deep_all_size);
                if (allSize != null) {
                    missingId = R.id.sp_clean_deep_progress;
                    ProgressBar progress = (ProgressBar) CacheLogWriter.findChildViewById(view, R.id.sp_clean_deep_progress);
                    if (progress != null) {
                        missingId = R.id.sp_clean_deep_recycler;
                        RecyclerView recycler = (RecyclerView) CacheLogWriter.findChildViewById(view, R.id.sp_clean_deep_recycler);
                        if (recycler != null) {
                            missingId = R.id.special_clean_toolbar_title;
                            if ((AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.special_clean_toolbar_title) != null) {
                                missingId = R.id.toolbar;
                                if ((Toolbar) CacheLogWriter.findChildViewById(view, R.id.toolbar) != null) {
                                    return new SpecialDeepBinding((CoordinatorLayout) view, back, allSize, progress, recycler);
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
        return new DeepPresenter(this);
    }

    @Override
    public final void initView() {
        ((SpecialDeepBinding) binding).back.setOnClickListener(new ClickDispatcher(this, 18));

        ((SpecialDeepBinding) binding).recycler.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new DeepAdapter();
        ((SpecialDeepBinding) binding).recycler.setAdapter(adapter);
        // Only taps on a group's description button reach the item-child listener.
        adapter.addChildClickViewIds(R.id.deep_bottom_btn_des);
        adapter.setOnItemChildClickListener(new ItemClickListener(this, 11));
    }

    @Override
    public final void initData() {
        DeepScanManager manager = DeepScanManager.getInstance(this);
        // Shows the scanned nodes and the total size of all found files
        final class DeepScanCallback implements DeepScanManager.ScanCallback {
            /**
             * The data replaces the presenter's list, so a rescan shows and counts each group
             * once.
             */
            public final void onScanFinished(List<BaseNode> data) {
                BaseActivity activity = SpecialDeepActivity.this;
                ((SpecialDeepBinding) activity.binding).progress.setVisibility(View.GONE);
                DeepPresenter deepPresenter = (DeepPresenter) SpecialDeepActivity.this.presenter;
                // Clearing first stops a repeated delivery from stacking groups, and because the
                // presenter keeps its own list, a later scan that clears the manager's list leaves
                // the screen's list alone.
                deepPresenter.nodes.clear();
                deepPresenter.nodes.addAll(data);
                SpecialDeepActivity owner = deepPresenter.activity;
                ArrayList nodes = deepPresenter.nodes;
                owner.adapter.setList(nodes);
                DeepPresenter ownerPresenter = (DeepPresenter) owner.presenter;
                long totalSize = 0L;
                // Each node is a TitleNode because scanMedia adds nothing else; groups of
                // 1,500,000 and 2,000,000 bytes give 3,500,000 before formatting.
                for (BaseNode node : (ArrayList<BaseNode>) ownerPresenter.nodes) {
                    totalSize += ((TitleNode) node).totalSize;
                }
                BaseActivity sizeOwner = ownerPresenter.activity;
                String sizeText = CacheLogWriter.formatSize(totalSize);
                ((SpecialDeepBinding) sizeOwner.binding).allSize.setText(sizeText);
            }
        }
        // The local class captures this activity, which is why onDestroy has to clear it from the
        // singleton.
        manager.callback = new DeepScanCallback();
        // While a scan is running, the progress bar stays up until the callback hides it.
        if (!manager.loaded) {
            ((SpecialDeepBinding) binding).progress.setVisibility(View.VISIBLE);
        } else {
            // A finished scan is replayed at once on this thread; with no groups nothing is shown
            // and the progress bar keeps its layout state.
            if (manager.nodes.size() > 0) {
                ((DeepScanCallback) manager.callback).onScanFinished(manager.nodes);
            }
        }
    }

    @Override
    public final void onDestroy() {
        DeepScanManager manager = DeepScanManager.getInstance(this);
        if (manager.callback != null) {
            // The manager outlives the screen; if this were left set, a later scan would update
            // destroyed views and keep the activity reachable.
            manager.callback = null;
        }
        super.onDestroy();
    }
}
