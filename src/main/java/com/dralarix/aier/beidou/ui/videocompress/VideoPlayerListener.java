/*
 * Keeps the video view and play controls of the video playback screen in step with the player's
 * callbacks. On start it fits the video view to the screen width at the video's aspect ratio, then
 * hides the thumbnail and the small play icon. Pause, completion and error show the small icon and
 * set the paused image; resume hides the small icon again. Progress updates the time label and the
 * seek bar and logs the total duration. Every view comes from the activity's binding.
 */
package com.dralarix.aier.beidou.ui.videocompress;

import android.view.View;
import android.view.ViewGroup;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.R;

import app.databinding.ActivityVideoPlayBinding;


import app.player.VideoPlayer;

import app.text.KeyValue;

import app.util.Logger;

public final class VideoPlayerListener implements VideoPlayer.PlayListener {

    public final VideoPlayActivity activity;

    public VideoPlayerListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlayStart(VideoPlayer videoPlayer) {
        Logger.debug(activity.tag, "onPlayStart", videoPlayer);
        // The params object is changed in place and then reapplied with setLayoutParams, which
        // triggers a new layout.
        ViewGroup.LayoutParams layoutParams = ((ActivityVideoPlayBinding) activity.binding).videoView.getLayoutParams();
        int videoWidth = videoPlayer.getVideoWidth();
        int videoHeight = videoPlayer.getVideoHeight();
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // With both sizes positive, the height is the video height scaled by screen width over
        // video width. Example: 1280x720 on a 1080-wide screen gives 720*1080/1280 = 607 px.
        if (videoHeight > 0 && videoWidth > 0) {
            layoutParams.width = screenWidth;
            layoutParams.height = videoHeight * screenWidth / videoWidth;
            // Height at least the screen height fills the parent instead.
            // Example: 720x1280 on a 720x1280 screen gives 1280, so MATCH_PARENT.
            if (layoutParams.height >= screenHeight) layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (videoHeight > videoWidth) {
            // Reached when a dimension is zero or negative but height still exceeds width, for
            // example 0x480. The view then fills its parent.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // All other cases use the reported video size as is, even zero or negative values.
            layoutParams.width = videoWidth;
            layoutParams.height = videoHeight;
        }
        ((ActivityVideoPlayBinding) activity.binding).videoView.setLayoutParams(layoutParams);
        ((ActivityVideoPlayBinding) activity.binding).thumb.setVisibility(View.GONE);
        ((ActivityVideoPlayBinding) activity.binding).ivPlaySmall.setVisibility(View.GONE);
        ((ActivityVideoPlayBinding) activity.binding).ivPlay.setImageResource(R.mipmap.ic_video_play);
    }

    /**
     * Pause, completion and error leave the same state: small overlay icon visible and main icon
     * set to the paused image.
     */
    @Override
    public final void onPlayPause(VideoPlayer videoPlayer) {
        ((ActivityVideoPlayBinding) activity.binding).ivPlaySmall.setVisibility(View.VISIBLE);
        ((ActivityVideoPlayBinding) activity.binding).ivPlay.setImageResource(R.mipmap.ic_pause_video);
        Logger.debug(activity.tag, "onPlayPause", videoPlayer);
    }

    /**
     * Resume reverses that state.
     */
    @Override
    public final void onPlayResume(VideoPlayer videoPlayer) {
        ((ActivityVideoPlayBinding) activity.binding).ivPlaySmall.setVisibility(View.GONE);
        ((ActivityVideoPlayBinding) activity.binding).ivPlay.setImageResource(R.mipmap.ic_video_play);
        Logger.debug(activity.tag, "onPlayResume", videoPlayer);
    }

    @Override
    public final void onPlayComplete(VideoPlayer videoPlayer) {
        ((ActivityVideoPlayBinding) activity.binding).ivPlaySmall.setVisibility(View.VISIBLE);
        ((ActivityVideoPlayBinding) activity.binding).ivPlay.setImageResource(R.mipmap.ic_pause_video);
        Logger.debug(activity.tag, "onPlayComplete", videoPlayer);
    }

    @Override
    public final void onPlayError(VideoPlayer player, int code, String msg) {
        Logger.debug(activity.tag, "onPlayError", player, code, msg);
        ((ActivityVideoPlayBinding) activity.binding).ivPlaySmall.setVisibility(View.VISIBLE);
        ((ActivityVideoPlayBinding) activity.binding).ivPlay.setImageResource(R.mipmap.ic_pause_video);
    }

    /**
     * The seek bar gets the raw position, so its maximum must be in the same unit. totalDuration
     * is only logged.
     */
    @Override
    public final void onProgress(int position, int totalDuration) {
        ((ActivityVideoPlayBinding) activity.binding).progress.setText(CacheLogWriter.formatDuration(position));
        Logger.debug(activity.tag, "onProgress", KeyValue.of("totalDuration", totalDuration));
        ((ActivityVideoPlayBinding) activity.binding).videoSeekBar.setProgress(position);
    }
}
