/*
 * Plays one video described by the node passed under the "mediums" extra. initData fills the path,
 * date and duration texts, loads a thumbnail with Glide, sets the seek bar range and registers its
 * listener. initView builds the VideoPlayer on the SafeTextureView, attaches
 * MediumVideoPlayerListener and registers click handlers with code 13. The seek bar callback
 * shares the player and playerReady fields and dereferences player, so it relies on initView
 * having created it. onDestroy releases the player.
 */
package com.dralarix.aier.beidou.ui.picture;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.gyf.immersionbar.ImmersionBar;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.picture.node.SecondPreviewNode;
import com.dralarix.aier.beidou.widget.SafeTextureView;

import app.dispatch.ClickDispatcher;
import app.ui.click.ActivityClickListener;
import click.ViewClickListener;

import base.BaseActivity;
import databinding.MediumVideoBinding;
import app.player.VideoPlayer;
import androidx.viewbinding.ViewBinding;

public class MediumVideoActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public final String tag = "MediumVideoActivity";
    /**
     * Created in initView and null before that, which is why onDestroy checks it.
     */
    public VideoPlayer player;
    /**
     * Read only by the seek bar callback; this class never assigns it, so it stays false unless it
     * is set from outside through the public field.
     */
    public boolean playerReady;
    /**
     * Set in initData from the intent; its path, file, mimeType and rotation drive every text and
     * load below.
     */
    public SecondPreviewNode previewNode;

    public MediumVideoActivity() {
    }


    /**
     * 加载布局并绑定控件
     */
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_medium_video, null, false);
        // Same lookup pattern as the other screens: id tracks the view being checked, so if, for
        // example, thumb is missing, the exception names R.id.thumb.
        int id = R.id.delete;
        AppCompatTextView delete = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.delete);
        if (delete != null) {
            id = R.id.go_back;
            AppCompatImageView goBack = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.go_back);
            if (goBack != null) {
                id = R.id.info;
                // info, toolbar, video_state and xie are only checked for presence; the binding
                // receives the root plus eleven child views.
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
                                                                    return new MediumVideoBinding((RelativeLayout) view, delete, goBack,
                                                                            ivPlay, ivPlaySmall, progress, thumb, totalDuration, tvDate,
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
        // Reached only when a lookup failed; getResourceName turns the numeric id into a readable
        // name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final com.google.common.reflect.j_2 createPresenter() {
        return new app.ui.action.TypeArgumentCapture();
    }

    /**
     * 读取传入的视频并显示
     */
    @Override
    public final void initData() {
        previewNode = (SecondPreviewNode) getIntent().getExtras().getSerializable("mediums");
        // The early return leaves the texts, thumbnail and seek bar untouched and registers no
        // seek listener, so dragging the bar then never seeks. On the normal path progress starts
        // at the formatted value of 0, and previewNode.rotation serves both as the total duration
        // text and as the seek bar maximum. The date line formats previewNode.mimeType into
        // str_last_update.
        if (previewNode == null) {
            return;
        }
        //文件路径
        ((MediumVideoBinding) binding).tvPath.setText(previewNode.path);
        // 视频的上次修改时间
        ((MediumVideoBinding) binding).tvDate.setText(getString(R.string.str_last_update, previewNode.mimeType));
        //加载视频 第一帧的缩略图
        Glide.with(this)
                .load(previewNode.file == null ? previewNode.path : previewNode.file)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(((MediumVideoBinding) binding).thumb);


        ((MediumVideoBinding) binding).progress.setText(CacheLogWriter.formatDuration(DEFAULT_INDEX));
        ((MediumVideoBinding) binding).totalDuration.setText(CacheLogWriter.formatDuration(previewNode.rotation));
        ((MediumVideoBinding) binding).videoSeekBar.setMax(previewNode.rotation);

        ((MediumVideoBinding) binding).videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Seeks and resumes playback only when the change comes from a user drag and
            // playerReady is true; programmatic setProgress calls report fromUser as false and are
            // ignored. progress uses the same scale as the maximum set from previewNode.rotation
            // and goes to seekTo unchanged; for example, dragging to 30000 on a bar with maximum
            // 60000 seeks the player to 30000.
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && playerReady) {
                    player.seekTo(progress);
                    player.play();
                }
            }

            // Left empty because seeking happens on every progress change during the drag, not
            // when the touch starts or stops.
            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    @Override
    public final void initView() {
        // The player renders onto the binding's SafeTextureView, so the binding must already
        // exist; init runs right after construction and before the listener is assigned.
        SafeTextureView videoView = ((MediumVideoBinding) binding).videoView;
        player = new VideoPlayer(videoView);
        player.init();
        // The back button then goes to ClickDispatcher, taps on the video view go to
        // ViewClickListener and delete goes to ActivityClickListener, each built with this
        // activity and code 13.
        player.listener = new MediumVideoPlayerListener(this);
        ((MediumVideoBinding) binding).goBack.setOnClickListener(new ClickDispatcher(this, 13));

        ((MediumVideoBinding) binding).videoView.setOnClickListener(new ViewClickListener(this, 13));

        ((MediumVideoBinding) binding).delete.setOnClickListener(new ActivityClickListener(this, 13));
    }


    @Override
    public final void onDestroy() {
        // super runs first and then the player is released; the null check covers a destroy that
        // happens before initView created the player.
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    /**
     * 沉浸式管理
     */
    @Override
    public final ImmersionBar initImmersionBar() {
        ImmersionBar mImmersionBar = super.initImmersionBar();
        // true asks for dark status bar icons here, unlike the photo screen, which asks for light
        // ones.
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.fitsSystemWindows(true);
        return mImmersionBar;
    }
}
