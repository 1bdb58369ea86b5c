/*
 * Shows a screen that lists junk categories as a tree and reacts to a running junk scan. initData
 * rebuilds five category nodes in the presenter, gives them to the adapter and registers a
 * JunkResultCallback with the shared JunkManager, which later fills the nodes from the database.
 * onDestroy removes that callback again. initView wires the list, the back button, the clean
 * button and the per-item select icon to dispatch listeners. createViewBinding inflates the layout
 * and checks each required view in turn before it builds the binding.
 */
package com.dralarix.aier.beidou.ui.junk;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import click.ViewClickListener;
import app.dispatch.ClickDispatcher;
import app.junk.JunkCleanPresenter;
import app.junk.JunkCleanView;
import app.junk.JunkGroupNode;
import app.junk.JunkMultiAdapter;
import app.listener.ActionDispatch;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.common.reflect.j_2;
import com.gyf.immersionbar.ImmersionBar;
import com.dralarix.aier.beidou.R;

import databinding.JunkCleanBinding;

import java.util.ArrayList;

public class JunkCleanActivity extends BaseActivity implements JunkCleanView {
    /**
     * Filled by initData and refreshed by JunkResultCallback after a scan.
     */
    public JunkMultiAdapter adapter;

    public static final int DEFAULT_MODE;

    public String title;

    @Override
    public final j_2 createPresenter() {
        // The presenter is created with this activity as its host; initData and JunkResultCallback
        // cast that host back to JunkCleanActivity.
        return new JunkCleanPresenter(this);
    }

    @Override
    @SuppressLint({"NonConstantResourceId"})
    public final void initView() {
        adapter = new JunkMultiAdapter();
        ((JunkCleanBinding) this.binding).junkCleanRecycler.setLayoutManager(new LinearLayoutManager(this));
        ((JunkCleanBinding) this.binding).junkCleanRecycler.setAdapter(this.adapter);
        ((JunkCleanBinding) this.binding).setBack.setOnClickListener(new ClickDispatcher(this, 10));
        ((JunkCleanBinding) this.binding).junkCleanBtn.setOnClickListener(new ViewClickListener(this, 7));
        // Registers the select icon so that taps on it reach the item-child listener set on the
        // next line.
        adapter.addChildClickViewIds(R.id.junk_item_select_ic);
        adapter.setOnItemChildClickListener(new ActionDispatch(this, 4));
    }

    @Override
    public final void initData() {
        JunkCleanPresenter junkCleanPresenter = (JunkCleanPresenter) this.presenter;

        // Clearing first keeps a repeated initData from adding a second set of five groups.
        junkCleanPresenter.groups.clear();

        // Index i is both the node's level and the type code JunkResultCallback queries for this
        // group, so the order of junkTitleResIds fixes which stored entries land under which
        // title.
        for (int i = 0; i < 5; i++) {
            JunkGroupNode groupItem = new JunkGroupNode();
            groupItem.titleRes = JunkCleanPresenter.junkTitleResIds[i];
            groupItem.level = i;
            groupItem.size = 0;
            // Every group starts selected with size 0 until scan results arrive.
            groupItem.checked = true;
            // A title id outside these five cases leaves iconRes at its default.
            switch (JunkCleanPresenter.junkTitleResIds[i]) {
                case R.string.junk_clean_ad:
                    groupItem.iconRes = R.mipmap.ic_ad;
                    break;
                case R.string.junk_clean_apk:
                    groupItem.iconRes = R.mipmap.ic_apk;
                    break;
                case R.string.junk_clean_cache:
                    groupItem.iconRes = R.mipmap.ic_system;
                    break;
                case R.string.junk_clean_log:
                    groupItem.iconRes = R.mipmap.ic_log;
                    break;
                case R.string.junk_clean_tmp:
                    groupItem.iconRes = R.mipmap.ic_tmp_file;
                    break;
            }
            junkCleanPresenter.groups.add(groupItem);
        }

        JunkCleanView host = junkCleanPresenter.host;
        ArrayList<JunkGroupNode> data = junkCleanPresenter.groups;
        // The presenter's host is this activity, so this cast reaches the same adapter as
        // this.adapter.
        JunkCleanActivity junkCleanActivity = (JunkCleanActivity) host;
        junkCleanActivity.adapter.setList(data);
        // Registering the callback lets JunkManager open the scan animation if a scan is running,
        // or show a finished result at once.
        JunkManager.getInstance(junkCleanActivity).setListener(new JunkResultCallback(junkCleanActivity));
    }

    @Override
    public final void onDestroy() {
        // Drops the callback so the singleton manager no longer refers to or updates this
        // destroyed screen.
        JunkManager.getInstance(this).setListener(null);
        super.onDestroy();
    }

    @Override
    public final ImmersionBar initImmersionBar() {
        ImmersionBar configImmersionBar = super.initImmersionBar();
        // Dark status bar icons, with content laid out inside the system bars.
        configImmersionBar.statusBarDarkFont(true);
        configImmersionBar.fitsSystemWindows(true);
        return configImmersionBar;
    }

    @Override
    public final ViewBinding createViewBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.junk_clean, null, false);
        // i always holds the id of the view being checked, so the exception names the first one
        // missing; for example, a layout without the recycler stops at the third check and reports
        // the recycler's id name.
        int i = R.id.junk_clean_btn;
        AppCompatButton appCompatButton = (AppCompatButton) CacheLogWriter.findChildViewById(inflate, R.id.junk_clean_btn);
        if (appCompatButton != null) {
            i = R.id.junk_clean_empty;
            LinearLayout linearLayout = (LinearLayout) CacheLogWriter.findChildViewById(inflate, R.id.junk_clean_empty);
            if (linearLayout != null) {
                i = R.id.junk_clean_recycler;
                RecyclerView recyclerView = (RecyclerView) CacheLogWriter.findChildViewById(inflate, R.id.junk_clean_recycler);
                if (recyclerView != null) {
                    i = R.id.junk_clean_toolbar_title;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) CacheLogWriter.findChildViewById(inflate, R.id.junk_clean_toolbar_title);
                    if (appCompatTextView != null) {
                        i = R.id.set_back;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) CacheLogWriter.findChildViewById(inflate, R.id.set_back);
                        if (appCompatImageView != null) {
                            i = R.id.sp_clean_all_des;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) CacheLogWriter.findChildViewById(inflate, R.id.sp_clean_all_des);
                            if (appCompatTextView2 != null) {
                                i = R.id.sp_clean_all_size;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) CacheLogWriter.findChildViewById(inflate, R.id.sp_clean_all_size);
                                if (appCompatTextView3 != null) {
                                    i = R.id.special_clean_bg;
                                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) CacheLogWriter.findChildViewById(inflate, R.id.special_clean_bg);
                                    if (appCompatImageView2 != null) {
                                        i = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) CacheLogWriter.findChildViewById(inflate, R.id.toolbar);
                                        if (toolbar != null) {
                                            // Reached only when all nine lookups succeed; the
                                            // binding keeps the root and five of the views.
                                            return new JunkCleanBinding((RelativeLayout) inflate, appCompatButton, linearLayout, recyclerView, appCompatImageView, appCompatTextView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    static {
        DEFAULT_MODE = 0;
    }
}
