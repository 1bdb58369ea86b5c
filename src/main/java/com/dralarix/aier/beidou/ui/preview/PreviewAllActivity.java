package com.dralarix.aier.beidou.ui.preview;

import android.content.Intent;
import android.media.AudioTrack;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import c8.PlayerManager;
import c8.PreviewAllAdapter;
import c8.PreviewAllPresenter;
import c8.PreviewAllView;
import c8.PreviewPlayTask;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.common.collect.ImmutableList;
import com.dralarix.aier.beidou.R;

import androidx.viewbinding.ViewBinding;

import model.DeepCleanItem;

import base.BaseActivity;

import j7.PreviewForAllLayoutBinding;

import java.util.ArrayList;
import java.util.Objects;


import thread.ThreadUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ui.action.ClickListener;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import app.task.LoadMoreCallback;

import click.ViewClickListener;
import app.ui.click.ActivityClickListener;

import app.scan.UiUpdateTask;


/**
 * Preview all activity
 */
public class PreviewAllActivity extends BaseActivity implements PreviewAllView {
    /**
     * Assigned in initView and null until then; onBackPressed, initData and the page callbacks all
     * dereference it.
     */
    public PreviewAllAdapter adapter;
    public String folderName;
    public int fileType;
    public DeepCleanItem currentItem;
    /**
     * Read from the "position" extra with a default of -1, and initData uses it as a list index,
     * so a launch without that extra fails there.
     */
    public int position;
    public int page;
    public int adapterDataCount;


    /**
     * Sends the refresh broadcast before super.onBackPressed finishes the activity. Receivers of
     * "time_to_update_file" get the file count in "countItem" and the presenter's page in
     * "currentPage".
     */
    @Override
    public final void onBackPressed() {
        //获取播放数量刷新列表
        PreviewAllPresenter presenter = (PreviewAllPresenter) this.presenter;
        int count = adapter.getData().size();
        Intent intent = new Intent("time_to_update_file");
        intent.putExtra("countItem", count);
        intent.putExtra("currentPage", presenter.currentPage);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        super.onBackPressed();
    }

    /**
     * Checks each required view in layout order, and id always holds the one being checked. The
     * first missing view is the one named in the exception. The toolbar must exist but is not kept
     * in the binding.
     */
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.preview_for_all_layout, null, false);
        int id = R.id.go_back;
        AppCompatImageView goBack = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.go_back);
        if (goBack != null) {
            id = R.id.preview_count_index;
            AppCompatTextView countIndex = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.preview_count_index);
            if (countIndex != null) {
                id = R.id.preview_current_index;
                AppCompatTextView currentIndex = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.preview_current_index);
                if (currentIndex != null) {
                    id = R.id.preview_delete;
                    AppCompatTextView delete = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.preview_delete);
                    if (delete != null) {
                        id = R.id.preview_file_name;
                        AppCompatTextView fileName = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.preview_file_name);
                        if (fileName != null) {
                            id = R.id.preview_select_checkbox;
                            AppCompatCheckBox selectCheckbox = (AppCompatCheckBox) CacheLogWriter.findChildViewById(view, R.id.preview_select_checkbox);
                            if (selectCheckbox != null) {
                                id = R.id.preview_vp;
                                ViewPager2 pager = (ViewPager2) CacheLogWriter.findChildViewById(view, R.id.preview_vp);
                                if (pager != null) {
                                    id = R.id.toolbar;
                                    if ((Toolbar) CacheLogWriter.findChildViewById(view, R.id.toolbar) != null) {
                                        return new PreviewForAllLayoutBinding((LinearLayout) view, goBack, countIndex,
                                                currentIndex, delete, fileName, selectCheckbox, pager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; id still names that view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final com.gyf.immersionbar.ImmersionBar initImmersionBar() {
        com.gyf.immersionbar.ImmersionBar titleBar = super.initImmersionBar();
        titleBar.statusBarDarkFont(true);
        titleBar.fitsSystemWindows(true);
        return titleBar;
    }

    @Override
    public final com.google.common.reflect.j_2 createPresenter() {
        return new PreviewAllPresenter(this);
    }


    @Override
    public final void initData() {
        //更新播放列表
        PreviewAllPresenter presenter = (PreviewAllPresenter) this.presenter;
        // The query is keyed by fileType and folderName and is passed adapterDataCount, so it
        // depends on all three extras read in initView.
        presenter.setFiles(presenter.model.fileRepository().queryFiles(fileType, folderName, adapterDataCount), fileType);
        PreviewAllView view = presenter.view;
        ArrayList files = presenter.dataList;
        PreviewAllActivity activity = (PreviewAllActivity) view;
        // Loads the list, then jumps to position without animation and fills the checkbox, name
        // and index from that item. The shown index is 1-based, so position 3 displays "4". A
        // position outside the list throws in files.get.
        activity.adapter.setList(files);
        ((PreviewForAllLayoutBinding) activity.binding).previewVp.setCurrentItem(activity.position, false);
        ((PreviewForAllLayoutBinding) activity.binding).previewSelectCheckbox.setChecked(((DeepCleanItem) files.get(activity.position)).checked);
        ((PreviewForAllLayoutBinding) activity.binding).previewFileName.setText(((DeepCleanItem) files.get(activity.position)).name);
        ((PreviewForAllLayoutBinding) activity.binding).previewCurrentIndex.setText(String.valueOf(activity.position + 1));
        currentItem = (DeepCleanItem) files.get(activity.position);
        ((PreviewAllPresenter) this.presenter).countFiles(this.folderName, this.fileType);
    }

    @Override
    public final void initView() {
        // Extras are read here. Their defaults are fileType -1, position -1, page 0 and
        // adapterDataCount 0.
        this.folderName = getIntent().getStringExtra("folderName");
        this.fileType = getIntent().getIntExtra("fileType", -1);
        this.position = getIntent().getIntExtra("position", -1);
        this.page = getIntent().getIntExtra("page", 0);
        // Seeding the presenter's page here lets onBackPressed report it even if no further page
        // is loaded.
        this.adapterDataCount = getIntent().getIntExtra("adapterDataCount",0);
        ((PreviewAllPresenter) this.presenter).currentPage = page;

        ((PreviewForAllLayoutBinding) binding).goBack.setOnClickListener(new ViewClickListener(this, 16));
        ((PreviewForAllLayoutBinding) binding).previewDelete.setOnClickListener(new ActivityClickListener(this,15));

        ((PreviewForAllLayoutBinding) binding).previewSelectCheckbox.setOnClickListener(new ClickListener(this,9));

        adapter = new PreviewAllAdapter();
        ((PreviewForAllLayoutBinding) binding).previewVp.setAdapter(adapter);
        // The pager's first child is its inner RecyclerView. requireNonNull throws if it has no
        // layout manager yet, so this must follow setAdapter on a laid-out pager.
        RecyclerView.LayoutManager manager = ((RecyclerView) ((PreviewForAllLayoutBinding) binding).previewVp.getChildAt(0)).getLayoutManager();
        Objects.requireNonNull(manager).setItemPrefetchEnabled(false);
        //overScroll set
        ((PreviewForAllLayoutBinding) binding).previewVp.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);

        // load more set
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // The callback is attached before load-more is enabled on the module.
        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        loadMoreModule.setOnLoadMoreListener(new LoadMoreCallback(this,8));
        loadMoreModule.setEnableLoadMore(true);
        ((PreviewForAllLayoutBinding) binding).previewVp.registerOnPageChangeCallback(new PageChangeCallback());
    }

    public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
            public final PreviewAllActivity activity = PreviewAllActivity.this;

            /**
             * @param state The new scroll state.
             * @see ViewPager2.ScrollState
             */
            @Override
            public final void onPageScrollStateChanged(int state) {
                // On the start of a drag the shared player is torn down, so the page being left
                // stops playing. The last step nulls PlayerManager.player, so later drags skip
                // this block until a new player is set.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    // release the player of the page being left
                    PlayerManager playerManager = PlayerManager.getInstance();
                    ExoPlayer player = playerManager.player;
                    if (player != null) {
                        player.release();
                        /* Library internals; the real library does this itself.
                        String hash = Integer.toHexString(System.identityHashCode(player));
                        String deviceInfo = a0_2.e;
                        String modules;
                        synchronized (y_2.class) {
                            modules = y_2.b;
                        }
                        Log.i("ExoPlayerImpl", "Release " + hash + " [" + "ExoPlayerLib/2.17.1" + "] [" + deviceInfo
                                + "] [" + modules + "]");
                        player.x0();
                        if (a0_2.a < 21) {
                            AudioTrack track = player.P;
                            if (track != null) {
                                track.release();
                                player.P = null;
                            }
                        }
                        player.z.a();
                        StreamVolumeManager volumeManager = player.B;
                        StreamVolumeManager.b_2 receiver = volumeManager.e;
                        if (receiver != null) {
                            // unregisterReceiver throws if the receiver is not registered. The
                            // error is only logged, and the field is cleared either way so the
                            // rest of the release still runs.
                            try {
                                volumeManager.a.unregisterReceiver(receiver);
                            } catch (RuntimeException e) {
                                z4.a_2.l("StreamVolumeManager", "Error unregistering stream volume receiver", e);
                            }
                            volumeManager.e = null;
                        }
                        player.C.b = false;
                        player.D.b = false;
                        com.google.android.exoplayer2.c_2 audioFocus = player.A;
                        audioFocus.c = null;
                        audioFocus.a();
                        l_2 internalPlayer = player.k;
                        boolean released;
                        // If the internal player is already released or its thread is no longer
                        // alive, the release counts as done. Otherwise the flag is read back after
                        // the call.
                        synchronized (internalPlayer) {
                            if (!internalPlayer.z && internalPlayer.i.isAlive()) {
                                internalPlayer.h.f(7);
                                internalPlayer.n0(new n3.h_2(internalPlayer, 1), internalPlayer.v);
                                released = internalPlayer.z;
                            } else {
                                released = true;
                            }
                        }
                        if (!released) {
                            player.l.d(10, t0.d_2.f);
                        }
                        player.l.c();
                        player.i.a();
                        player.t.g(player.r);
                        e0_2 playbackInfo = player.j0.g(1);
                        player.j0 = playbackInfo;
                        e0_2 loadingInfo = playbackInfo.a(playbackInfo.b);
                        player.j0 = loadingInfo;
                        loadingInfo.q = loadingInfo.s;
                        player.j0.r = 0L;
                        player.r.a();
                        player.o0();
                        // The field is nulled after release so a later drag cannot release the
                        // same Surface twice.
                        Surface surface = com.dralarix.aier.beidou.R;
                        if (surface != null) {
                            surface.release();
                            com.dralarix.aier.beidou.R = null;
                        }
                        player.d0 = ImmutableList.w();
                        */
                        playerManager.player = null;
                    }
                    // The listener is dropped on every drag, even when no player was active.
                    if (playerManager.listener != null) {
                        playerManager.listener = null;
                    }
                }
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scrolling onto the last adapter position sends the pager back to page 0 with
                // animation. With 10 items, reaching index 9 returns to index 0.
                if (position == adapter.getItemCount() - 1) {
                    ((PreviewForAllLayoutBinding) binding).previewVp.setCurrentItem(0, true);
                }
            }

            /**
             * This method will be invoked when a new page becomes selected. Animation is not
             * necessarily complete.
             *
             * @param position Position index of the new selected page.
             */
            @Override
            public final void onPageSelected(int position) {
                // The last position is ignored here as well, so currentItem keeps the previous
                // item and no tasks are posted.
                if (position == adapter.getItemCount() - 1) {
                    return;
                }
                currentItem = (DeepCleanItem) adapter.getItem(position);
                // Both updates run 300 ms after selection. Playback is posted only for fileType 1
                // or 2.
                ThreadUtils.postDelayed(new UiUpdateTask(this, position, 1), 300L);
                if (fileType == 2 || fileType == 1) {
                    ThreadUtils.postDelayed(new PreviewPlayTask(this, position), 300L);
                }
            }

    }
}
