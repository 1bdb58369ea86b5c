/*
 * One adapter serves two kinds of list, chosen by the constructor argument. With 1 it inflates
 * item_sp_clean_layout and binds DeepCleanItem rows showing a title, description, icon and a
 * checkbox labelled with the formatted size. With 0, which HomeFragment passes, it inflates
 * home_fun_item and binds HomeFunBean shortcuts showing a name, description and icon.
 */
package com.dralarix.aier.beidou.ui.main;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.main.data.HomeFunBean;

import model.DeepCleanItem;

public final class HomeFunAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * Kept so convert picks the binding that matches the layout chosen in the constructor.
     */
    public final int type;
    public HomeFunAdapter(int layoutResId) {
        // Starts with null data, which the library treats as an empty list until setList supplies
        // items.
        super(layoutResId == 1 ? R.layout.item_sp_clean_layout : R.layout.home_fun_item,null);
        type = layoutResId;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder holder, Object item) {
        switch (type) {
            case 0:
                // The cast assumes a type-0 adapter holds only HomeFunBean items; any other item
                // throws ClassCastException here.
                HomeFunBean bean = (HomeFunBean) item;
                holder.setText(R.id.fun_name, bean.name);
                holder.setText(R.id.fun_desc, bean.desc);
                holder.setImageResource(R.id.ic_fun, bean.iconRes);
                break;
            default:
                DeepCleanItem level2 = (DeepCleanItem) item;
                holder.setText(R.id.junk_item_title, level2.title);
                holder.setText(R.id.junk_item_dec,  level2.description);
                AppCompatCheckBox appCompatCheckBox = holder.getView(R.id.junk_item_select_ic);
                // Both the label and the checked state are set on every bind, because recycled
                // rows would otherwise keep the previous item's values.
                appCompatCheckBox.setText(CacheLogWriter.formatSize(level2.size));
                appCompatCheckBox.setChecked(level2.checked);
                holder.setImageResource(R.id.junk_item_img, level2.iconRes);
                break;
        }
    }
}
