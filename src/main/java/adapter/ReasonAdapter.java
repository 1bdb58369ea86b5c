/*
 * Binds each refund reason to a row: its getDesc text and a check icon chosen by isCheck.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.net.api.ReasonApi;

/**
 * Rows of the refund reason dialog: the reason and whether it is the chosen one.
 */
public final class ReasonAdapter extends BaseQuickAdapter<ReasonApi.Reason, BaseViewHolder> {

    public ReasonAdapter() {
        super(R.layout.item_refund_reason);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReasonApi.Reason item) {
        // Both views are set on every bind, so a recycled row always shows the current item's text
        // and check state.
        holder.setText(R.id.tv_reason, item.getDesc())
                .setImageResource(R.id.img_chose, item.isCheck() ? R.drawable.ic_chose_on : R.drawable.ic_chose_off);
    }
}
