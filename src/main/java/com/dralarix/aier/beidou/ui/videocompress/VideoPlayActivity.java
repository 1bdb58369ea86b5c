/*
 * Plays one video passed in the Intent under "data" and shows its path, last-update date,
 * thumbnail, current and total time, and a seek bar. initData fills these views from the
 * VideoBean, and initView creates the VideoPlayer on the texture view and wires the back, video
 * and delete clicks. Seeking works only while isPlayerReady is true, and onDestroy releases the
 * player.
 */
package com.dralarix.aier.beidou.ui.videocompress;

import android.net.Uri;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.gyf.immersionbar.ImmersionBar;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.videocompress.data.VideoBean;
import com.dralarix.aier.beidou.widget.SafeTextureView;

import base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import app.databinding.ActivityVideoPlayBinding;
import app.player.VideoPlayer;
import app.ui.action.ClickListener;
import app.ui.action.TypeArgumentCapture;
import app.ui.click.ActivityClickListener;
import app.ui.click.ViewClickDispatcher;

/**
 * The player and the readiness flag are public fields; the seek listener created in initData reads
 * both.
 */
public class VideoPlayActivity extends BaseActivity {
    /**
     * Passed to formatDuration so the progress label starts at position 0.
     */
    public static final int INITIAL_INDEX = 0;
    public final String tag = "VideoPlayActivity";
    /**
     * Built in initView and released in onDestroy; the seek listener reaches it only when
     * isPlayerReady is true.
     */
    public VideoPlayer player;
    /**
     * Read from the Intent in initData; when it is null, the views keep their layout defaults and
     * no seek listener is set.
     */
    public VideoBean videoBean;
    /**
     * Starts false, and this class does not set it; player events go to a VideoPlayerListener that
     * is given this activity.
     */
    public boolean isPlayerReady;

    // Looks up every view of the layout; a missing one fails with its resource name.
    @Override
    public ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_video_play, null, false);
        // id always names the current lookup, so the exception after the chain reports the missing
        // view; for example, a missing tv_path leaves id at R.id.tv_path.
        int id = R.id.delete;
        AppCompatTextView delete = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.delete);
        if (delete != null) {
            id = R.id.go_back;
            AppCompatImageView goBack = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.go_back);
            if (goBack != null) {
                id = R.id.info;
                // info, toolbar, video_state and xie are only checked for presence and are not
                // stored in the binding.
                if ((RelativeLayout) CacheLogWriter.findChildViewById(view, R.id.info) != null) {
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
                                    if ((Toolbar) CacheLogWriter.findChildViewById(view, R.id.toolbar) != null) {
                                        id = R.id.total_duration;
                                        AppCompatTextView totalDuration = (AppCompatTextView) CacheLogWriter.findChildViewById(view,
                                                R.id.total_duration);
                                        if (totalDuration != null) {
                                            id = R.id.tv_date;
                                            AppCompatTextView tvDate = (AppCompatTextView) CacheLogWriter.findChildViewById(view,
                                                    R.id.tv_date);
                                            if (tvDate != null) {
                                                id = R.id.tv_path;
                                                AppCompatTextView tvPath = (AppCompatTextView) CacheLogWriter.findChildViewById(view,
                                                        R.id.tv_path);
                                                if (tvPath != null) {
                                                    id = R.id.video_seekBar;
                                                    AppCompatSeekBar videoSeekBar = (AppCompatSeekBar) CacheLogWriter.findChildViewById(view,
                                                            R.id.video_seekBar);
                                                    if (videoSeekBar != null) {
                                                        id = R.id.video_state;
                                                        if ((RelativeLayout) CacheLogWriter.findChildViewById(view,
                                                                R.id.video_state) != null) {
                                                            id = R.id.video_view;
                                                            SafeTextureView videoView = (SafeTextureView) CacheLogWriter.findChildViewById(view,
                                                                    R.id.video_view);
                                                            if (videoView != null) {
                                                                id = R.id.xie;
                                                                if ((AppCompatTextView) CacheLogWriter.findChildViewById(view,
                                                                        R.id.xie) != null) {
                                                                    // The root is cast to RelativeLayout, and the
                                                                    // argument order must match the binding constructor.
                                                                    return new ActivityVideoPlayBinding((RelativeLayout) view, delete,
                                                                            goBack, ivPlay, ivPlaySmall, progress, thumb,
                                                                            totalDuration, tvDate, tvPath, videoSeekBar,
                                                                            videoView);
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
        // Reached only when a lookup returned null; the resource name makes the message readable.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public com.google.common.reflect.j_2 createPresenter() {
        // The presenter is a TypeArgumentCapture; this class never casts presenter.
        return new TypeArgumentCapture();
    }

    @Override
    public void initData() {
        // Expects a Serializable VideoBean under "data".
        Bundle extras = getIntent().getExtras();
        videoBean = (VideoBean) extras.getSerializable("data");
        if (videoBean == null) return;

        ((ActivityVideoPlayBinding) binding).tvPath.setText(videoBean.path);
        ((ActivityVideoPlayBinding) binding).tvDate.setText(getString(R.string.str_last_update, videoBean.lastUpdate));

        // Glide receives a file Uri here rather than the File itself; it decodes one frame as a
        // center-cropped bitmap and caches both the original and the transformed form on disk.
        Uri uri = Uri.fromFile(videoBean.file);
        ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                .asBitmap()
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.ALL)).centerCrop())
                .into(((ActivityVideoPlayBinding) binding).thumb);
        ((ActivityVideoPlayBinding) binding).progress.setText(CacheLogWriter.formatDuration(INITIAL_INDEX));
        ((ActivityVideoPlayBinding) binding).totalDuration.setText(videoBean.getDurationText());
        ((ActivityVideoPlayBinding) binding).videoSeekBar.setMax(videoBean.duration);
        ((ActivityVideoPlayBinding) binding).videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags with a ready player seek, and playback then resumes.
                if (fromUser && isPlayerReady) {
                    player.seekTo(progress);
                    player.play();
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
    public void initView() {
        // The player draws on the texture view; init comes before the listener is attached.
        SafeTextureView mTextureView = ((ActivityVideoPlayBinding) binding).videoView;
        player = new VideoPlayer(mTextureView);
        player.init();
        player.listener = new VideoPlayerListener(this);

        ((ActivityVideoPlayBinding) binding).goBack.setOnClickListener(new ActivityClickListener(this, 21));
        ((ActivityVideoPlayBinding) binding).videoView.setOnClickListener(new ClickListener(this, 16));
        ((ActivityVideoPlayBinding) binding).delete.setOnClickListener(new ViewClickDispatcher(this, 20));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // player is null if initView never ran, so the release is guarded.
        if (player != null) player.release();
    }

    @Override
    public ImmersionBar initImmersionBar() {
        // Dark status-bar font and fitsSystemWindows, matching the other two video screens.
        ImmersionBar immersionBar = super.initImmersionBar();
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        return immersionBar;
    }
}
