/*
 * Binds each grid cell from a SecondPreviewNode: Glide loads the picture into img_preview, the
 * play mark follows isVideo, and the check icon follows hidden. Items reach the adapter after
 * construction, since it starts with no data.
 */
package v7;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.picture.node.SecondPreviewNode;

/**
 * Grid of one picture group on the detail screen: the thumbnail, a play mark on videos and the
 * check icon img_chose, which shows the node's delete mark (hidden).
 */
public final class PicturePreviewAdapter extends BaseQuickAdapter<BaseNode, BaseViewHolder> {

    /**
     * The argument is not used.
     */
    public PicturePreviewAdapter(int mode) {
        // Passing null data leaves the adapter with no items until data is set later.
        super(R.layout.item_picture_detail, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseNode item) {
        // Every item must be a SecondPreviewNode; any other node type throws ClassCastException
        // here.
        SecondPreviewNode node = (SecondPreviewNode) item;
        ImageView preview = holder.getView(R.id.img_preview);
        // Loads the File when there is one, else the path string; centerCrop fills the view and
        // crops what overflows.
        Glide.with(getContext()).load(node.file == null ? node.path : node.file).centerCrop().into(preview);
        // setVisible toggles between visible and invisible, so the mark keeps its space when
        // hidden.
        holder.setVisible(R.id.img_video, node.isVideo);
        // hidden true shows ic_chose_on, false shows ic_chose_off.
        holder.setImageResource(R.id.img_chose, node.hidden ? R.drawable.ic_chose_on : R.drawable.ic_chose_off);
    }
}
