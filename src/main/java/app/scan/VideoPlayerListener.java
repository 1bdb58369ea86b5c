/*
 * Mirrors VideoPlayer events onto LargeVideoPlayActivity's binding. Start and resume hide the
 * small play icon and set the ic_video_play image, and start also hides the thumbnail and resizes
 * the video view. Pause, completion and errors show the small icon and set ic_pause_video.
 * Progress updates the time text and the seek bar, and every event is logged under the activity's
 * log tag.
 */
package app.scan;

import android.view.View;
import android.view.ViewGroup;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.large.LargeVideoPlayActivity;

import j7.LargeVideoBinding;
import app.player.VideoPlayer;
import app.text.KeyValue;
import app.util.Logger;

public final class VideoPlayerListener implements VideoPlayer.PlayListener {
    
    public final LargeVideoPlayActivity activity;
    
    @Override
    public final void onPlayResume(VideoPlayer o) {
        ((LargeVideoBinding) activity.binding).ivPlaySmall.setVisibility(View.GONE);
        ((LargeVideoBinding) activity.binding).ivPlay.setImageResource(R.mipmap.ic_video_play);
        Logger.debug(activity.logTag, "onPlayResume", o);
    }

    @Override
    public final void onProgress(int progress, int totalDuration) {
        ((LargeVideoBinding) activity.binding).progress.setText(CacheLogWriter.formatDuration(progress));
        // The same progress value feeds both the formatted time text and the seek bar position;
        // totalDuration is only logged.
        Logger.debug(activity.logTag, "onProgress", KeyValue.of("totalDuration", totalDuration));
        ((LargeVideoBinding) activity.binding).videoSeekBar.setProgress(progress);
        
    }

    @Override
    public final void onPlayComplete(VideoPlayer o) {
        ((LargeVideoBinding) activity.binding).ivPlaySmall.setVisibility(View.VISIBLE);
        ((LargeVideoBinding) activity.binding).ivPlay.setImageResource(R.mipmap.ic_pause_video);
        Logger.debug(activity.logTag,"onPlayComplete",o);
    }

    @Override
    public final void onPlayError(VideoPlayer o, int code, String msg) {
        Logger.debug(activity.logTag,"onPlayError",o,code,msg);
        ((LargeVideoBinding) activity.binding).ivPlaySmall.setVisibility(View.VISIBLE);
        ((LargeVideoBinding) activity.binding).ivPlay.setImageResource(R.mipmap.ic_pause_video);
    }

    @Override
    public final void onPlayStart(VideoPlayer o) {
        Logger.debug(activity.logTag,"onPlayStart",o);
        VideoPlayer videoPlayer = o;
        // Sizing is redone on every start, from the dimensions the player reports at that moment.
        resetVideoViewSize(videoPlayer,activity);
        ((LargeVideoBinding) activity.binding).thumb.setVisibility(View.GONE);
        ((LargeVideoBinding) activity.binding).ivPlaySmall.setVisibility(View.GONE);
        ((LargeVideoBinding) activity.binding).ivPlay.setImageResource(R.mipmap.ic_video_play);
    }
    @Override
    public final void onPlayPause(VideoPlayer o) {
        ((LargeVideoBinding) activity.binding).ivPlaySmall.setVisibility(View.VISIBLE);
        ((LargeVideoBinding) activity.binding).ivPlay.setImageResource(R.mipmap.ic_pause_video);
        Logger.debug(activity.logTag,"onPlayPause",o);
    }
    /**
     * With both video dimensions positive, the view takes the screen width and a height scaled by
     * the video's aspect ratio using integer division. For example, a 1920x1080 video on a
     * 1080-pixel-wide screen gets 1080*1080/1920 = 607. If either dimension is zero or less, the
     * raw sizes are used when height is at most width, so 0x0 gives a 0x0 view. Otherwise the view
     * fills its parent.
     */
    private void resetVideoViewSize(VideoPlayer videoPlayer,LargeVideoPlayActivity activity) {
        View video = ((LargeVideoBinding) activity.binding).videoView;
        int newVideoWidth = videoPlayer.getVideoWidth();
        int newVideoHeight = videoPlayer.getVideoHeight();
        ViewGroup.LayoutParams layoutParams = video.getLayoutParams();
        int layoutWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int layoutHeight = activity.getResources().getDisplayMetrics().heightPixels;
        if (newVideoHeight > 0 && newVideoWidth > 0) {
            layoutParams.width = layoutWidth;
            layoutParams.height = newVideoHeight * layoutWidth / newVideoWidth;
            // A video as tall as the screen fills the parent instead. For example, 1080x1920 on a
            // 1080x1920 screen scales to 1920, which is at least 1920.
            if (layoutParams.height >= layoutHeight) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        } else {
            if (newVideoHeight <= newVideoWidth) {
                layoutParams.width = newVideoWidth;
                layoutParams.height = newVideoHeight;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        // Setting the params back makes the view lay out again with the new size.
        video.setLayoutParams(layoutParams);
    }

    public VideoPlayerListener(LargeVideoPlayActivity activity) {
        this.activity = activity;
    }
}
