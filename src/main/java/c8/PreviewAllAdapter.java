/*
 * Adapter for the preview pager. convert fills each page from a DeepCleanItem, view creation
 * stretches the load-more footer, and detaching a page releases the shared player in PlayerManager
 * when that page's view holds it.
 */
package c8;

import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralarix.aier.beidou.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.io.File;

import model.DeepCleanItem;

/**
 * One full-screen page per file: the picture or video frame, or an icon for audio and voice. Audio
 * and video pages carry the player view that PreviewPlayTask plays into.
 */
public final class PreviewAllAdapter extends BaseQuickAdapter<DeepCleanItem, BaseViewHolder> implements LoadMoreModule {

    public PreviewAllAdapter() {
        super(R.layout.item_preview_all_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeepCleanItem item) {
        AppCompatImageView image = holder.getView(R.id.preview_image);
        // The player view shows only for fileType 1 and 2; every other type hides it, e.g. type 5
        // shows its icon with no player.
        holder.setGone(R.id.preview_player, item.fileType != 1 && item.fileType != 2);
        // Types 1 and 5 get a fixed icon; every other type loads the file at path through Glide,
        // as a picture or a video frame.
        if (item.fileType == 1 || item.fileType == 5) {
            image.setImageResource(item.fileType == 1 ? R.mipmap.ic_audio : R.mipmap.ic_voice);
        } else {
            Glide.with(getContext()).load(new File(item.path)).into(image);
        }
    }

    /**
     * ViewPager2 takes only pages that fill it, so the load-more footer is stretched to a page.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Only the footer view type is resized; ordinary pages keep the params from their layout.
        if (viewType == LOAD_MORE_VIEW) {
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        }
        return holder;
    }

    /**
     * A page leaving the screen takes the shared player with it.
     */
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        StyledPlayerView playerView = holder.itemView.findViewById(R.id.preview_player);
        PlayerManager manager = PlayerManager.getInstance();
        // The identity check makes only the page whose view holds the player release it, so
        // detaching a neighbouring page leaves playback alone. The field is then nulled so later
        // code finds no player.
        if (playerView != null && manager.player != null && playerView.getPlayer() == manager.player) {
            manager.player.release();
            manager.player = null;
            // Unhooks the view so it no longer refers to the released player.
            playerView.setPlayer(null);
        }
    }
}
