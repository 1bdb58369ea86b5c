/*
 * Builds a node-list adapter with three row providers and maps each node to a view type by its
 * class: TitleNode 0, PreviewNode 1, anything else 2. The two DeepCleanProvider rows span the full
 * grid width, while preview cells share a row. PreviewProvider binds a cell: placeholders are
 * blanked, categories 1 and 5 get fixed icons, others load their file through Glide, and only the
 * last real cell shows the file count.
 */
package deepclean;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.special.deep.PreviewNode;
import com.dralarix.aier.beidou.ui.special.deep.TitleNode;

import java.io.File;
import java.util.List;

import app.junk.DeepCleanProvider;

/**
 * The deep-scan overview: per group a full-width title row, a row of five previews and a
 * full-width hint row with the button that opens the group.
 */
public final class DeepAdapter extends BaseNodeAdapter {

    public DeepAdapter() {
        // Starts with no data; nodes are set later through the adapter's list calls.
        super(null);
        addFullSpanNodeProvider(new DeepCleanProvider(2));
        addNodeProvider(new PreviewProvider());
        addFullSpanNodeProvider(new DeepCleanProvider(1));
    }

    /**
     * 0 title, 1 preview, 2 hint: the view types the providers report.
     */
    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof TitleNode) {
            return 0;
        }
        return node instanceof PreviewNode ? 1 : 2;
    }

    /**
     * One preview cell: the picture or video frame, or an icon for audio and voice. The fifth
     * cell also shows how many files the group holds; a placeholder stays empty.
     */
    public static final class PreviewProvider extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sp_clean_deep_preview_layout;
        }

        @Override
        public void convert(BaseViewHolder holder, BaseNode item) {
            PreviewNode node = (PreviewNode) item;
            AppCompatImageView image = holder.getView(R.id.deep_preview_img);
            // Hides the count unless the cell is real and last; e.g. placeholder false with isLast
            // true shows it, and any other pair hides it.
            holder.setGone(R.id.deep_preview_count, node.placeholder || !node.isLast);
            if (node.placeholder) {
                // Clears the image so a recycled holder does not keep the previous cell's picture.
                image.setImageDrawable(null);
                return;
            }
            if (node.category == 1 || node.category == 5) {
                image.setImageResource(node.category == 1 ? R.mipmap.ic_audio : R.mipmap.ic_voice);
            } else {
                // Loads from a File built on filePath; Glide decodes pictures and video frames
                // alike.
                Glide.with(getContext()).load(new File(node.filePath)).into(image);
            }
            holder.setText(R.id.deep_preview_count, getContext().getString(R.string.sp_clean_wechat_deep_file_count, node.fileCount));
        }
    }
}
