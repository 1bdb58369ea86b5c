/*
 * Keeps the video view and play controls on the compress-details screen in step with the player's
 * callbacks. On start it sizes the video view from the video and screen dimensions, then hides the
 * thumbnail and the small play icon. Pause, completion and error show the small icon again and
 * switch the main icon to the paused image; resume hides the small icon again. Progress writes the
 * formatted position into the time label and the seek bar. Every callback reads views through the
 * activity's binding, so that binding must already be set.
 */
package com.dralarix.aier.beidou.ui.videocompress;

import android.view.View;
import android.view.ViewGroup;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.R;

import app.databinding.ActivityCompressVideoDetailsBinding;


import app.player.VideoPlayer;

import app.util.Logger;

public final class CompressPlayerListener implements VideoPlayer.PlayListener {

    public final CompressVideoDetailsActivity activity;

    public CompressPlayerListener(CompressVideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlayStart(VideoPlayer videoPlayer) {
        Logger.debug(activity.tag, "onPlayStart", videoPlayer);
        // The current params are edited in place and then passed back through setLayoutParams
        // below, which is what makes the view lay itself out again.
        ViewGroup.LayoutParams layoutParams = ((ActivityCompressVideoDetailsBinding) activity.binding).videoView.getLayoutParams();
        int videoWidth = videoPlayer.getVideoWidth();
        int videoHeight = videoPlayer.getVideoHeight();
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // When both sizes are known, the width is set to the screen width and the height is scaled
        // to keep the aspect ratio. Example: a 1920x1080 video on a 1080-wide screen gives
        // 1080*1080/1920 = 607 px after integer division.
        if (videoHeight > 0 && videoWidth > 0) {
            layoutParams.width = screenWidth;
            layoutParams.height = videoHeight * screenWidth / videoWidth;
            // Video that reaches at least the screen height fills the parent instead.
            // Example: 1080x1920 on a 1080x1920 screen gives 1920, so the view becomes MATCH_PARENT.
            if (layoutParams.height >= screenHeight) layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (videoHeight > videoWidth) {
            // Reached only when a dimension is zero or negative and the height still exceeds the
            // width, for example 0x720. In that case the view fills its parent in both directions.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // Every remaining case copies the reported video size unchanged, even when it is zero
            // or negative.
            layoutParams.width = videoWidth;
            layoutParams.height = videoHeight;
        }
        ((ActivityCompressVideoDetailsBinding) activity.binding).videoView.setLayoutParams(layoutParams);
        ((ActivityCompressVideoDetailsBinding) activity.binding).thumb.setVisibility(View.GONE);
        ((ActivityCompressVideoDetailsBinding) activity.binding).ivPlaySmall.setVisibility(View.GONE);
        ((ActivityCompressVideoDetailsBinding) activity.binding).ivPlay.setImageResource(R.mipmap.ic_video_play);
    }

    /**
     * Pause, completion and error all leave the same visible state: small overlay icon shown and
     * main icon set to the paused image.
     */
    @Override
    public final void onPlayPause(VideoPlayer videoPlayer) {
        ((ActivityCompressVideoDetailsBinding) activity.binding).ivPlaySmall.setVisibility(View.VISIBLE);
        ((ActivityCompressVideoDetailsBinding) activity.binding).ivPlay.setImageResource(R.mipmap.ic_pause_video);
        Logger.debug(activity.tag, "onPlayPause", videoPlayer);
    }

    /**
     * Resume reverses the state left by pause, completion or error.
     */
    @Override
    public final void onPlayResume(VideoPlayer videoPlayer) {
        ((ActivityCompressVideoDetailsBinding) activity.binding).ivPlaySmall.setVisibility(View.GONE);
        ((ActivityCompressVideoDetailsBinding) activity.binding).ivPlay.setImageResource(R.mipmap.ic_video_play);
        Logger.debug(activity.tag, "onPlayResume", videoPlayer);
    }

    @Override
    public final void onPlayComplete(VideoPlayer videoPlayer) {
        ((ActivityCompressVideoDetailsBinding) activity.binding).ivPlaySmall.setVisibility(View.VISIBLE);
        ((ActivityCompressVideoDetailsBinding) activity.binding).ivPlay.setImageResource(R.mipmap.ic_pause_video);
        Logger.debug(activity.tag, "onPlayComplete", videoPlayer);
    }

    @Override
    public final void onPlayError(VideoPlayer player, int code, String msg) {
        Logger.debug(activity.tag, "onPlayError", player, code, msg);
        ((ActivityCompressVideoDetailsBinding) activity.binding).ivPlaySmall.setVisibility(View.VISIBLE);
        ((ActivityCompressVideoDetailsBinding) activity.binding).ivPlay.setImageResource(R.mipmap.ic_pause_video);
    }

    /**
     * totalDuration is ignored, and the seek bar receives the raw position, so the bar's maximum
     * has to be in the same unit as position.
     */
    @Override
    public final void onProgress(int position, int totalDuration) {
        ((ActivityCompressVideoDetailsBinding) activity.binding).progress.setText(CacheLogWriter.formatDuration(position));
        ((ActivityCompressVideoDetailsBinding) activity.binding).videoSeekBar.setProgress(position);
    }
}
