/*
 * Binds each recycle-bin entity to a grid cell: Glide decodes the stored bytes into img_preview,
 * cropped to fill it, and the selected flag picks the on or off check drawable.
 */
package a8;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.db.picture.PictureBinDaoEntity;

/**
 * Grid of the recycle bin: each picture drawn from the bytes kept in the bin, with the check
 * icon img_chose showing whether it is selected.
 */
public final class PictureBinAdapter extends BaseQuickAdapter<PictureBinDaoEntity, BaseViewHolder> {

    public PictureBinAdapter() {
        // Passing null data starts the adapter with no rows.
        super(R.layout.item_picture_bin, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, PictureBinDaoEntity item) {
        ImageView preview = holder.getView(R.id.img_preview);
        Glide.with(getContext()).load(item.bytes).centerCrop().into(preview);
        // The icon is set on every bind, so a recycled cell never keeps the previous item's check
        // state.
        holder.setImageResource(R.id.img_chose, item.selected ? R.drawable.ic_chose_on : R.drawable.ic_chose_off);
    }
}
