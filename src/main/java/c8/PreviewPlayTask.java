/*
 * Posted once the pager settles on a page. It checks that the page is still the current one, then
 * replaces the shared player in PlayerManager with a new one bound to that page's player view.
 */
package c8;

import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.preview.PreviewAllActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.io.File;

import j7.PreviewForAllLayoutBinding;
import model.DeepCleanItem;

/**
 * Plays the audio or video of a page once it has settled. Does nothing when the user has moved on
 * to another page meanwhile.
 */
public final class PreviewPlayTask implements Runnable {
    public final PreviewAllActivity.PageChangeCallback pageCallback;
    public final int position;

    public PreviewPlayTask(PreviewAllActivity.PageChangeCallback pageCallback, int position) {
        this.pageCallback = pageCallback;
        this.position = position;
    }

    @Override
    public void run() {
        PreviewAllActivity activity = pageCallback.activity;
        PreviewForAllLayoutBinding binding = (PreviewForAllLayoutBinding) activity.binding;
        // Returns when the screen is going away or the pager has moved off position since the task
        // was posted.
        if (!activity.isAlive() || binding.previewVp.getCurrentItem() != position) {
            return;
        }
        // ViewPager2's first child is its internal RecyclerView. The holder is null when the page
        // is not laid out yet, and then nothing plays.
        RecyclerView.ViewHolder holder = ((RecyclerView) binding.previewVp.getChildAt(0)).findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }
        DeepCleanItem item = (DeepCleanItem) activity.adapter.getItem(position);
        PlayerManager manager = PlayerManager.getInstance();
        // The old player is released first so only one plays at a time; the field is overwritten
        // below.
        if (manager.player != null) {
            manager.player.release();
        }
        ExoPlayer player = new ExoPlayer.Builder(activity).build();
        ((StyledPlayerView) holder.itemView.findViewById(R.id.preview_player)).setPlayer(player);
        // The item's path is played as a file Uri.
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(item.path))));
        player.prepare();
        player.play();
        manager.player = player;
    }
}
