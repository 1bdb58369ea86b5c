/*
 * Previews one video passed in the launching intent as a LargeFileEntity under "larger_mediums".
 * initData fills the path and last-modified labels, loads a thumbnail with Glide, sets both
 * duration labels and sizes the seek bar to the duration. initView builds a VideoPlayer on the
 * texture view and attaches a VideoPlayerListener bound to this activity. The ready flag is shared
 * state: user seeks reach the player only while it is true. onDestroy releases the player if one
 * was created.
 */
package com.dralarix.aier.beidou.ui.large;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.common.reflect.j_2;
import com.gyf.immersionbar.ImmersionBar;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.large.data.LargeFileEntity;
import com.dralarix.aier.beidou.widget.SafeTextureView;

import base.BaseActivity;

import j7.LargeVideoBinding;

import app.player.VideoPlayer;

import app.ui.action.ClickListener;

import app.ui.click.ActivityClickListener;
import app.ui.click.ViewClickDispatcher;

import app.scan.VideoPlayerListener;

import com.dralarix.aier.beidou.ui.main.TypeTokenHolder;

import androidx.viewbinding.ViewBinding;

/**
 * 大视频预览
 */
public class LargeVideoPlayActivity extends BaseActivity {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Gates user seeking: while false, dragging the seek bar moves the bar but does nothing to
     * playback.
     */
    public boolean ready;
    /**
     * Created in initView and released in onDestroy; the seek bar callback touches it only when
     * ready is true.
     */
    public VideoPlayer player;
    public final String logTag = "LargeVideoPlayActivity";
    /**
     * Entity read from the intent; it stays null when the extra is absent, which leaves the
     * labels, thumbnail and seek bar unset.
     */
    public LargeFileEntity fileEntity;

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_larger_play_video, null, false);
        // id follows the view being looked up, so the thrown exception names the first missing
        // one; info, toolbar, video_state and xie are checked but not kept in the binding.
        int id = R.id.delete;
        AppCompatTextView delete = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.delete);
        if (delete != null) {
            id = R.id.go_back;
            AppCompatImageView goBack = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.go_back);
            if (goBack != null) {
                id = R.id.info;
                if (CacheLogWriter.findChildViewById(view, R.id.info) != null) {
                    id = R.id.iv_play;
                    AppCompatImageView ivPlay = (AppCompatImageView) CacheLogWriter.findChildViewById(view,
                            R.id.iv_play);
                    if (ivPlay != null) {
                        id = R.id.iv_play_small;
                        AppCompatImageView ivPlaySmall = (AppCompatImageView) CacheLogWriter.findChildViewById(view,
                                R.id.iv_play_small);
                        if (ivPlaySmall != null) {
                            id = R.id.progress;
                            AppCompatTextView progress = (AppCompatTextView) CacheLogWriter.findChildViewById(view,
                                    R.id.progress);
                            if (progress != null) {
                                id = R.id.thumb;
                                AppCompatImageView thumb = (AppCompatImageView) CacheLogWriter.findChildViewById(view,
                                        R.id.thumb);
                                if (thumb != null) {
                                    id = R.id.toolbar;
                                    if (CacheLogWriter.findChildViewById(view, R.id.toolbar) != null) {
                                        id = R.id.total_duration;
                                        AppCompatTextView totalDuration = (AppCompatTextView) CacheLogWriter
                                                .findChildViewById(view, R.id.total_duration);
                                        if (totalDuration != null) {
                                            id = R.id.tv_date;
                                            AppCompatTextView tvDate = (AppCompatTextView) CacheLogWriter
                                                    .findChildViewById(view, R.id.tv_date);
                                            if (tvDate != null) {
                                                id = R.id.tv_path;
                                                AppCompatTextView tvPath = (AppCompatTextView) CacheLogWriter
                                                        .findChildViewById(view, R.id.tv_path);
                                                if (tvPath != null) {
                                                    id = R.id.video_seekBar;
                                                    AppCompatSeekBar videoSeekBar = (AppCompatSeekBar) CacheLogWriter
                                                            .findChildViewById(view, R.id.video_seekBar);
                                                    if (videoSeekBar != null) {
                                                        id = R.id.video_state;
                                                        if (CacheLogWriter.findChildViewById(view,
                                                                R.id.video_state) != null) {
                                                            id = R.id.video_view;
                                                            SafeTextureView videoView = (SafeTextureView) CacheLogWriter
                                                                    .findChildViewById(view, R.id.video_view);
                                                            if (videoView != null) {
                                                                id = R.id.xie;
                                                                if (CacheLogWriter.findChildViewById(view,
                                                                        R.id.xie) != null) {
                                                                    // The binding gets the root plus eleven views:
                                                                    // delete, goBack, ivPlay, ivPlaySmall, progress,
                                                                    // thumb, totalDuration, tvDate, tvPath, videoSeekBar
                                                                    // and videoView.
                                                                    return new LargeVideoBinding((RelativeLayout) view,
                                                                            delete, goBack, ivPlay, ivPlaySmall,
                                                                            progress, thumb, totalDuration, tvDate,
                                                                            tvPath, videoSeekBar, videoView);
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
        String resourceName = view.getResources().getResourceName(id);
        // A missing view ends creation with an exception that names it, rather than yielding a
        // partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // Assumes the intent carries extras; only the entity itself is null-checked.
        Bundle exs = getIntent().getExtras();
        fileEntity = (LargeFileEntity) exs.getSerializable("larger_mediums");
        if (fileEntity == null)
            return;
        ((LargeVideoBinding) binding).tvPath.setText(fileEntity.filePath);
        ((LargeVideoBinding) binding).tvDate.setText(getString(R.string.str_last_update,
                fileEntity.lastModifiedDate));
        // Glide loads the File, or the path string when no File is set, as the thumbnail, caching
        // all data on disk and cropping it to fill the view.
        RequestManager requestManager = Glide.with(this);
        Object p = fileEntity.file == null ? fileEntity.filePath : fileEntity.file;
        RequestBuilder<Drawable> res = requestManager
                .load(p)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();
        // The progress label starts at the formatted zero position, and the seek bar maximum
        // equals the duration. Bar progress is therefore in duration units: with a duration of
        // 90000 the bar runs from 0 to 90000, and a drag to the middle gives 45000.
        res.into(((LargeVideoBinding) binding).thumb);
        ((LargeVideoBinding) binding).progress.setText(CacheLogWriter.formatDuration(0));
        ((LargeVideoBinding) binding).totalDuration.setText(CacheLogWriter.formatDuration(fileEntity.duration));
        ((LargeVideoBinding) binding).videoSeekBar.setMax(fileEntity.duration);
        ((LargeVideoBinding) binding).videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags act here; progress set from code arrives with fromUser false and
                // is ignored, so it never triggers a seek.
                if (fromUser) {
                    if (ready) {
                        // Each user progress change issues a seek to that value followed by play,
                        // so one drag can send many seeks.
                        player.seekTo(progress);
                        player.play();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public final void initView() {
        // The player renders into the binding's SafeTextureView, so the binding must exist; init
        // is called right after construction, before the listener is attached.
        player = new VideoPlayer(((LargeVideoBinding) this.binding).videoView);
        player.init();
        // Player events are passed to a VideoPlayerListener that holds this activity.
        player.listener = new VideoPlayerListener(this);
        ((LargeVideoBinding) binding).goBack.setOnClickListener(new ActivityClickListener(this, 9));
        ((LargeVideoBinding) binding).videoView.setOnClickListener(new ClickListener(this, 6));
        ((LargeVideoBinding) binding).delete.setOnClickListener(new ViewClickDispatcher(this, 11));
    }

    @Override
    public final j_2 createPresenter() {
        return new TypeTokenHolder();
    }

    @Override
    public final void onDestroy() {
        // Base teardown runs first; the player is released afterwards, and only if initView
        // created it.
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    @Override
    public final ImmersionBar initImmersionBar() {
        ImmersionBar immersionBar = super.initImmersionBar();
        // Dark status bar icons, with the content laid out to respect the system bars.
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        return immersionBar;
    }
}
