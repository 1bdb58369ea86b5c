/*
 * Shows one order name per row and gives each row's refund button a ViewClickDispatcher bound to
 * this adapter with code 18.
 */
package store;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralarix.aier.beidou.R;

import app.ui.click.ViewClickDispatcher;

/**
 * The order rows; each row's refund button opens the refund form.
 */
public final class OrderListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OrderListAdapter() {
        super(R.layout.item_order_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.order_name, item);
        // The listener is set on every bind, so a recycled row always points at this adapter
        // rather than a stale one.
        holder.getView(R.id.order_refund).setOnClickListener(new ViewClickDispatcher(this, 18));
    }

    public Activity getActivity() {
        // The context must be an Activity, or this cast throws ClassCastException.
        return (Activity) getContext();
    }
}
