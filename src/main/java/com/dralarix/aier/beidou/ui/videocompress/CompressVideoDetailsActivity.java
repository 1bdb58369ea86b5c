/*
 * Shows one video passed in the launching Intent under "data", lets the user preview and scrub it,
 * then compresses it through a VideoCompressor presenter and returns a result to the caller.
 * initData fills the thumbnail, the time labels and the seek bar from the VideoBean. initView
 * builds the VideoPlayer on the texture view and wires the click and checkbox listeners.
 * _startCompress reads the checkbox and hands the file to the presenter with this activity as the
 * callback, which then receives onStartCompress, onFail or onSuccess. Success and the back key
 * both end in finishWithResult, which tells the caller whether to drop the video from its list.
 */
package com.dralarix.aier.beidou.ui.videocompress;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.videocompress.data.VideoBean;
import com.dralarix.aier.beidou.widget.NoPaddingTextView;
import com.dralarix.aier.beidou.widget.SafeTextureView;

import base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import app.databinding.ActivityCompressVideoDetailsBinding;
import app.dialog.CompressDialog;
import app.player.VideoPlayer;
import app.task.SwitchRunnable;
import thread.ThreadUtils2;
import app.ui.click.ActivityClickListener;
import click.ViewClickListener;
import app.ui.click.ViewClickDispatcher;
import app.util.Logger;

/**
 * Compress video details.
 */
public class CompressVideoDetailsActivity extends BaseActivity implements VideoCompressor.CompressCallback {
    /**
     * Passed to formatDuration so the progress label starts at position 0 before playback moves.
     */
    public static final int INITIAL_INDEX = 0;
    /**
     * Log tag used by the debug lines in the compress callbacks.
     */
    public final String tag = "CompressVideoDetailsActivity";
    /**
     * Created in initView and released in onDestroy; the seek listener calls it only once
     * isPlayerReady is true.
     */
    public VideoPlayer player;
    /**
     * Read from the Intent extras in initData; when it is absent, initData stops early and
     * _startCompress does nothing.
     */
    public VideoBean videoBean;
    /**
     * Starts false; while it is false, user drags on the seek bar are ignored instead of being
     * sent to player.
     */
    public boolean isPlayerReady;
    /**
     * Set by onStartCompress and dismissed by onFail or onSuccess; it stays null if compression
     * never started, which is why both callbacks check for null.
     */
    public CompressDialog compressDialog;
    /**
     * 是否删除视频
     */
    public boolean isDeleteFile = false;
    /**
     * Set only in onSuccess, before finishWithResult reads it; it stays false after a failure or
     * an early back press.
     */
    public boolean isCompressSuccess = false;

    // Looks up every view of the layout; a missing one fails with its resource name.
    @Override
    public ViewBinding createViewBinding() {
        // Inflated without a parent; the root is cast to RelativeLayout when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_compress_video_details, null, false);
        // id always holds the view currently being looked up, so when a lookup returns null the
        // exception below names that exact view; for example, if compress_reserve is absent, id is
        // R.id.compress_reserve when the chain falls through.
        int id = R.id.anticipate_layout;
        // anticipate_layout, btn, special_clean_toolbar_title, toolbar, video_state and xie are
        // only checked for presence; they are not handed to the binding.
        if ((LinearLayout) CacheLogWriter.findChildViewById(view, R.id.anticipate_layout) != null) {
            id = R.id.btn;
            if ((LinearLayout) CacheLogWriter.findChildViewById(view, R.id.btn) != null) {
                id = R.id.compress_delete;
                ShapeTextView compressDelete = (ShapeTextView) CacheLogWriter.findChildViewById(view,
                        R.id.compress_delete);
                if (compressDelete != null) {
                    id = R.id.compress_proportion;
                    NoPaddingTextView compressProportion = (NoPaddingTextView) CacheLogWriter.findChildViewById(view,
                            R.id.compress_proportion);
                    if (compressProportion != null) {
                        id = R.id.compress_reserve;
                        ShapeTextView compressReserve = (ShapeTextView) CacheLogWriter.findChildViewById(view,
                                R.id.compress_reserve);
                        if (compressReserve != null) {
                            id = R.id.go_back;
                            AppCompatImageView goBack = (AppCompatImageView) CacheLogWriter.findChildViewById(view,
                                    R.id.go_back);
                            if (goBack != null) {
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
                                            id = R.id.select;
                                            AppCompatCheckBox select = (AppCompatCheckBox) CacheLogWriter.findChildViewById(view,
                                                    R.id.select);
                                            if (select != null) {
                                                id = R.id.select_layout;
                                                LinearLayout selectLayout = (LinearLayout) CacheLogWriter.findChildViewById(view,
                                                        R.id.select_layout);
                                                if (selectLayout != null) {
                                                    id = R.id.special_clean_toolbar_title;
                                                    if ((AppCompatTextView) CacheLogWriter.findChildViewById(view,
                                                            R.id.special_clean_toolbar_title) != null) {
                                                        id = R.id.thumb;
                                                        AppCompatImageView thumb = (AppCompatImageView) CacheLogWriter.findChildViewById(view,
                                                                R.id.thumb);
                                                        if (thumb != null) {
                                                            id = R.id.toolbar;
                                                            if ((Toolbar) CacheLogWriter.findChildViewById(view,
                                                                    R.id.toolbar) != null) {
                                                                id = R.id.total_duration;
                                                                AppCompatTextView totalDuration = (AppCompatTextView) CacheLogWriter.findChildViewById(view,
                                                                        R.id.total_duration);
                                                                if (totalDuration != null) {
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
                                                                                    // Argument order must match the binding constructor;
                                                                                    // the views found above become its fields, such as
                                                                                    // binding.thumb and binding.select used later.
                                                                                    return new ActivityCompressVideoDetailsBinding((RelativeLayout) view,
                                                                                            compressDelete, compressProportion, compressReserve,
                                                                                            goBack, ivPlay, ivPlaySmall, progress, select,
                                                                                            selectLayout, thumb, totalDuration, videoSeekBar,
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
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the int id into a
        // readable resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public com.google.common.reflect.j_2 createPresenter() {
        // _startCompress casts presenter to VideoCompressor, so this return value and that cast
        // must stay in step.
        return new VideoCompressor();
    }

    @Override
    public void initData() {
        // Expects the launcher to put a Serializable VideoBean under "data".
        Bundle bundle = getIntent().getExtras();
        videoBean = (VideoBean) bundle.getSerializable("data");
        // With no video, the views keep their layout defaults and no seek listener is installed.
        if (videoBean == null) return;

        ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                .asBitmap()
                .load(videoBean.file)
                .diskCacheStrategy(DiskCacheStrategy.ALL)).centerCrop())
                .into(((ActivityCompressVideoDetailsBinding) binding).thumb);
        ((ActivityCompressVideoDetailsBinding) binding).progress.setText(CacheLogWriter.formatDuration(INITIAL_INDEX));
        ((ActivityCompressVideoDetailsBinding) binding).totalDuration.setText(videoBean.getDurationText());
        ((ActivityCompressVideoDetailsBinding) binding).videoSeekBar.setMax(videoBean.duration);
        ((ActivityCompressVideoDetailsBinding) binding).videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is false when progress is set in code, so only user drags seek; each
                // seek also resumes playback with play().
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
        // The player renders into the layout's texture view; init runs before the listener is
        // attached.
        SafeTextureView mTextureView = ((ActivityCompressVideoDetailsBinding) binding).videoView;
        player = new VideoPlayer(mTextureView);
        player.init();
        // Player events go to a CompressPlayerListener built with this activity.
        player.listener = new CompressPlayerListener(this);

        ((ActivityCompressVideoDetailsBinding) binding).goBack.setOnClickListener(new CompressDetailsClickListener(this, 0));
        ((ActivityCompressVideoDetailsBinding) binding).selectLayout.setOnClickListener(new ViewClickDispatcher(this, 19));
        ((ActivityCompressVideoDetailsBinding) binding).select.setOnCheckedChangeListener(new CompressQualityChangeListener(this));
        ((ActivityCompressVideoDetailsBinding) binding).videoView.setOnClickListener(new ViewClickListener(this, 19));
        ((ActivityCompressVideoDetailsBinding) binding).compressReserve.setOnClickListener(new ActivityClickListener(this, 19));
        ((ActivityCompressVideoDetailsBinding) binding).compressDelete.setOnClickListener(new CompressDetailsClickListener(this, 1));
    }

    /**
     * Does nothing when no video was loaded; otherwise the checkbox state becomes the quality
     * flag, and this activity serves as both context and callback.
     */
    public void _startCompress() {
        if (videoBean == null) return;
        boolean isQuality = ((ActivityCompressVideoDetailsBinding) binding).select.isChecked();
        ((VideoCompressor) presenter).compressVideo(this, isQuality, videoBean.file, this);
    }

    /**
     * The result code is always 1; the caller receives only the isDeleteFile flag in the extras.
     */
    public void finishWithResult() {
        Intent mIntent = new Intent();
        Bundle bundle = new Bundle();
        //压缩成功删除本地文件
        boolean isDelete = isDeleteFile && isCompressSuccess;
        bundle.putBoolean("isDeleteFile", isDelete);
        mIntent.putExtras(bundle);
        setResult(1, mIntent);
        finish();
    }

    public void onStartCompress() {
        Logger.debug(tag, "onStartCompress");
        // A new dialog is created on each start, replacing any earlier reference.
        compressDialog = new CompressDialog(this);
        compressDialog.show();
    }

    /**
     * Only closes the dialog; the activity stays open and isCompressSuccess stays false.
     */
    public void onFail() {
        Logger.debug(tag, "onFail");
        if (compressDialog != null) {
            compressDialog.dismiss();
        }
    }

    public void onSuccess() {
        Logger.debug(tag, "onSuccess");
        if (compressDialog != null) {
            compressDialog.dismiss();
        }
        // Must be set before finishWithResult runs, because that method combines it with
        // isDeleteFile.
        isCompressSuccess = true;
        if (isDeleteFile) {
            // Hands SwitchRunnable with code 9 to ThreadUtils2 only when the delete option is on;
            // finishWithResult is called right after the handoff.
            ThreadUtils2.execute(new SwitchRunnable(this, 9));
        }
        finishWithResult();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // player is null if initView never ran; release runs after the base teardown.
        if (player != null) player.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends the same result as success, so the caller sees isDeleteFile false
        // unless compression has already succeeded.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        // The key event still goes to the base handler after the result is set.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public ImmersionBar initImmersionBar() {
        // Adds dark status-bar font and fitsSystemWindows to the base configuration.
        ImmersionBar immersionBar = super.initImmersionBar();
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        return immersionBar;
    }
}
