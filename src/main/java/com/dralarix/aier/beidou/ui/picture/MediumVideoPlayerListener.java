/*
 * Keeps the video screen's controls in step with player callbacks by writing into the activity's
 * MediumVideoBinding. Pause, completion and error show the small play button and set the large one
 * to ic_pause_video, while start and resume hide the small button and set ic_video_play. Progress
 * updates the elapsed-time text and the seek bar with the same value. Start also resizes the video
 * view from the player's reported dimensions and hides the thumbnail.
 */
package com.dralarix.aier.beidou.ui.picture;

import android.view.View;
import android.view.ViewGroup;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.R;

import app.text.KeyValue;
import databinding.MediumVideoBinding;
import app.player.VideoPlayer;
import app.util.Logger;

public final class MediumVideoPlayerListener implements VideoPlayer.PlayListener {
    public final MediumVideoActivity activity;

    public MediumVideoPlayerListener(MediumVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlayResume(VideoPlayer player) {
        ((MediumVideoBinding) activity.binding).ivPlaySmall.setVisibility(View.GONE);
        ((MediumVideoBinding) activity.binding).ivPlay.setImageResource(R.mipmap.ic_video_play);
        Logger.debug(activity.tag, "onPlayResume", player);
    }

    @Override
    public final void onProgress(int progress, int totalDuration) {
        ((MediumVideoBinding) activity.binding).progress.setText(CacheLogWriter.formatDuration(progress));
        // totalDuration is only logged; this listener never changes the seek bar's maximum, so
        // setProgress uses whatever range the bar already has.
        Logger.debug(activity.tag, "onProgress", KeyValue.of("totalDuration", totalDuration));
        ((MediumVideoBinding) activity.binding).videoSeekBar.setProgress(progress);
    }

    @Override
    public final void onPlayComplete(VideoPlayer player) {
        ((MediumVideoBinding) activity.binding).ivPlaySmall.setVisibility(View.VISIBLE);
        ((MediumVideoBinding) activity.binding).ivPlay.setImageResource(R.mipmap.ic_pause_video);
        Logger.debug(activity.tag, "onPlayComplete", player);
    }

    @Override
    public final void onPlayError(VideoPlayer player, int what, String extra) {
        Logger.debug(activity.tag, "onPlayError", player, what, extra);
        ((MediumVideoBinding) activity.binding).ivPlaySmall.setVisibility(View.VISIBLE);
        ((MediumVideoBinding) activity.binding).ivPlay.setImageResource(R.mipmap.ic_pause_video);
    }

    @Override
    public final void onPlayStart(VideoPlayer player) {
        Logger.debug(activity.tag, "onPlayStart", player);

        View videoView = ((MediumVideoBinding) activity.binding).videoView;
        VideoPlayer player1 = player;
        int videoWidth = player1.getVideoWidth();
        int videoHeight = player1.getVideoHeight();
        // The view's existing params object is changed in place and then set back on the view
        // further down.
        ViewGroup.LayoutParams lp = videoView.getLayoutParams();
        // 获取屏幕的宽度
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // With both dimensions known, the width fills the screen and the height keeps the aspect
        // ratio; e.g. a 1920x1080 video on a 1080-pixel-wide screen gets 1080*1080/1920 = 607
        // after integer division.
        if (videoHeight > 0 && videoWidth > 0) {
            //以屏幕宽度为基准重新设置视频画面的宽高，使之与屏幕等比例缩放
            lp.width = screenWidth;
            lp.height = (videoHeight * screenWidth) / videoWidth;
            // Tall results fall back to MATCH_PARENT. E.g. a 1080x1920 video on a 1080-pixel
            // screen computes 1920, which fills a 1080x1920 screen's height.
            if (lp.height >= screenHeight) {
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        } else {
            // Reached when either dimension is zero or negative: if height does not exceed width
            // the raw values are used, so a 0x0 report sets both to 0; otherwise the view fills
            // its parent.
            if (videoHeight <= videoWidth) {
                lp.width = videoWidth;
                lp.height = videoHeight;
            } else {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        // Setting the params again makes the view lay itself out with the new size; editing lp
        // alone would not trigger that.
        videoView.setLayoutParams(lp);

        ((MediumVideoBinding) activity.binding).thumb.setVisibility(View.GONE);
        ((MediumVideoBinding) activity.binding).ivPlaySmall.setVisibility(View.GONE);
        ((MediumVideoBinding) activity.binding).ivPlay.setImageResource(R.mipmap.ic_video_play);
    }

    @Override
    public final void onPlayPause(VideoPlayer player) {
        ((MediumVideoBinding) activity.binding).ivPlaySmall.setVisibility(View.VISIBLE);
        ((MediumVideoBinding) activity.binding).ivPlay.setImageResource(R.mipmap.ic_pause_video);
        Logger.debug(activity.tag, "onPlayPause", player);
    }

}
