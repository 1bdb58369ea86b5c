/*
 * Binds GoodsInfoApi.Goods rows and keeps exactly one of them checked. The click listener set in
 * the constructor writes the isCheck flags, and convert reads them back into each row's selected
 * state.
 */
package store;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.net.api.GoodsInfoApi;

/**
 * The goods of the subscription screen; one at a time is chosen, and a tap moves the choice.
 */
public final class GoodsAdapter extends BaseQuickAdapter<GoodsInfoApi.Goods, BaseViewHolder> {
    /**
     * Optional. It is called after the new choice is in place, and left out when null.
     */
    public OnItemSelected onItemSelected;

    public GoodsAdapter() {
        // The list starts as null and is filled later through the base adapter.
        super(R.layout.item_goods_layout, null);
        // Every item is cleared before the tapped one is set, so at most one item is checked, even
        // if the data arrived with several checked.
        setOnItemClickListener((adapter, view, position) -> {
            for (GoodsInfoApi.Goods goods : getData()) {
                goods.setIsCheck(false);
            }
            GoodsInfoApi.Goods chosen = getItem(position);
            chosen.setIsCheck(true);
            // A full refresh is needed because both the old and the new rows change appearance.
            notifyDataSetChanged();
            if (onItemSelected != null) {
                onItemSelected.onSelected(chosen);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsInfoApi.Goods item) {
        holder.setText(R.id.goods_name, item.getGoodsName());
        holder.setText(R.id.goods_price, getContext().getString(R.string.goods_order_price, item.getPrice()));
        holder.setText(R.id.goods_original_price, getContext().getString(R.string.goods_order_price, item.getOriginalPrice()));
        // Views are recycled, so the selected state is set on every bind, including false.
        holder.itemView.setSelected(item.isCheck());
    }

    public interface OnItemSelected {
        void onSelected(GoodsInfoApi.Goods data);
    }
}
