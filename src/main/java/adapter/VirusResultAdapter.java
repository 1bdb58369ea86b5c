/*
 * Binds scan result items to rows of icon, title and value, colouring the value by the item's
 * danger flag.
 */
package adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralarix.aier.beidou.R;

import bean.ResultItem;

/**
 * Rows of the virus scan result; a row flagged as danger shows its value in red.
 */
public final class VirusResultAdapter extends BaseQuickAdapter<ResultItem, BaseViewHolder> {

    /**
     * The int is the merge id the callers pass; it selects nothing.
     */
    public VirusResultAdapter(int id) {
        // Passing null data starts the adapter with no rows.
        super(R.layout.item_virus_result, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ResultItem item) {
        holder.setImageResource(R.id.iv_icon, item.icon);
        holder.setText(R.id.tv_title, item.title);
        holder.setText(R.id.tv_value, item.value);
        // The colour is set in both cases, so a recycled row that showed a danger value does not
        // keep that colour for a safe one.
        holder.setTextColor(R.id.tv_value, item.danger ? Color.parseColor("#FFE5483F") : Color.parseColor("#FF333333"));
    }
}
