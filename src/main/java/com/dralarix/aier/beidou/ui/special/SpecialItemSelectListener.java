/*
 * Child-click handler for the special clean list. It toggles the tapped row's checked flag and
 * redraws that row. It then rebuilds the clean button from the sizes of all checked rows in the
 * adapter's data.
 */
package com.dralarix.aier.beidou.ui.special;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.R;

import j7.SpecialCleanBinding;
import model.DeepCleanItem;

/**
 * A (target, kind) child-click listener. Kind 12: the select icon of a WeChat/QQ clean row.
 */
public final class SpecialItemSelectListener implements OnItemChildClickListener {
    public final int kind;
    public final Object target;

    public SpecialItemSelectListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Toggles the row, then shows the size of all checked rows on the clean button, which is
     * enabled only while something is checked.
     */
    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SpecialCleanActivity activity = (SpecialCleanActivity) target;
        // Taps on any other child view of the row are ignored.
        if (view.getId() != R.id.junk_item_select_ic) {
            return;
        }
        DeepCleanItem item = (DeepCleanItem) adapter.getItem(position);
        item.checked = !item.checked;
        // Only this row is redrawn. The total below is recomputed from every row rather than
        // adjusted by this one.
        adapter.notifyItemChanged(position);
        long selectedSize = 0L;
        // The sum covers the adapter's whole data. For example, checked rows of 1536 and 512 bytes
        // give 2048, shown as "2.00KB".
        for (Object row : adapter.getData()) {
            if (((DeepCleanItem) row).checked) {
                selectedSize += ((DeepCleanItem) row).size;
            }
        }
        ((SpecialCleanBinding) activity.binding).cleanBtn.setText(activity.getString(R.string.download_clean_del_btn, CacheLogWriter.formatSize(selectedSize)));
        ((SpecialCleanBinding) activity.binding).cleanBtn.setEnabled(selectedSize > 0);
    }
}
