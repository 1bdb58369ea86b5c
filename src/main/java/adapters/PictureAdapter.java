/*
 * Drives a multi-type node list for the picture overview. getItemType maps each node to a view
 * type by its class: title and footer nodes are matched explicitly, and every other node falls
 * through to the preview type. The constructor registers one provider per type. Title and footer
 * providers are added as full-span so they stretch across a grid row, while each preview takes one
 * cell. Each provider pairs its type constant with a layout and binds its own node class.
 */
package adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.picture.node.RootFooterNode;
import com.dralarix.aier.beidou.ui.picture.node.RootTitleNode;
import com.dralarix.aier.beidou.ui.picture.node.SecondPreviewNode;

import java.util.List;

/**
 * Picture overview grid: per group a title row with the group size, a row of preview thumbnails
 * (empty nodes leave a blank cell) and a footer whose button opens the whole group.
 */
public final class PictureAdapter extends BaseNodeAdapter {
    /**
     * These constants must match what the providers return from getItemViewType, because the
     * adapter picks a provider by the type getItemType returns.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_PREVIEW = 1;
    public static final int TYPE_FOOTER = 2;

    public PictureAdapter() {
        addFullSpanNodeProvider(new TitleProvider());
        addNodeProvider(new PreviewProvider());
        addFullSpanNodeProvider(new FooterProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof RootTitleNode) {
            return TYPE_TITLE;
        }
        if (node instanceof RootFooterNode) {
            return TYPE_FOOTER;
        }
        // The list may hold only these three node classes, since PreviewProvider casts every other
        // node to SecondPreviewNode.
        return TYPE_PREVIEW;
    }

    public static final class TitleProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return TYPE_TITLE;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_picture_group_title;
        }

        @Override
        public void convert(BaseViewHolder holder, BaseNode item) {
            RootTitleNode node = (RootTitleNode) item;
            holder.setText(R.id.group_title, node.title);
            holder.setText(R.id.group_size, node.subtitle);
        }
    }

    public static final class PreviewProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return TYPE_PREVIEW;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_picture_group_preview;
        }

        @Override
        public void convert(BaseViewHolder holder, BaseNode item) {
            SecondPreviewNode node = (SecondPreviewNode) item;
            ImageView preview = holder.getView(R.id.img_preview);
            // The badge is set before the filler check, so every bind, blank or not, updates it
            // from this node.
            holder.setVisible(R.id.img_video, node.isVideo);
            if (node.file == null) {
                // A filler node: the cell stays blank.
                Glide.with(getContext()).clear(preview);
                // Glide's clear cancels any load still pending for this recycled view, so a late
                // image cannot land in the blank cell. Setting null then drops the drawable it
                // showed.
                preview.setImageDrawable(null);
                return;
            }
            // centerCrop fills the cell and trims the overflow.
            Glide.with(getContext()).load(node.file).centerCrop().into(preview);
        }
    }

    public static final class FooterProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return TYPE_FOOTER;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_picture_group_footer;
        }

        @Override
        public void convert(BaseViewHolder holder, BaseNode item) {
            // The footer only holds the bt_to_medium button; its click is a child click of the
            // adapter.
        }
    }
}
