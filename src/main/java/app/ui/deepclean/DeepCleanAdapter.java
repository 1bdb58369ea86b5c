/*
 * Binds deep-clean items to one of two layouts, a preview tile or a detail row, chosen by each
 * item's itemType. A full bind sets the thumbnail, the text and the checkbox. A payload bind with
 * code 901 only syncs the checkbox, so a selection change does not reload the image. The adapter
 * also supplies the load-more module that the fragment enables for paging.
 */
package app.ui.deepclean;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.R;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import model.DeepCleanItem;

import java.util.Iterator;
import java.util.List;

/**
 * 深度清理 RecyclerView 适配器：类型 0 为预览项，类型 1 为列表项。
 */
public final class DeepCleanAdapter extends BaseMultiItemQuickAdapter<DeepCleanItem, BaseViewHolder> implements LoadMoreModule {
    /**
     * The type keys must match the itemType the presenter sets: 0 for tiles, 1 for detail rows.
     */
    public DeepCleanAdapter() {
        addItemType(0, R.layout.item_deep_clean_preview);
        addItemType(1, R.layout.item_deep_clean_preview_list);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, DeepCleanItem obj) {
        DeepCleanItem item = (DeepCleanItem) obj;
        AppCompatImageView appCompatImageView = (AppCompatImageView) baseViewHolder.getView(R.id.deep_clean_preview_img);
        int fileType = item.fileType;
        // File types 1 and 5 carry a bundled icon set by the presenter; every other type is loaded
        // from its file path through Glide, centre-cropped and with full disk caching.
        if (fileType == 5 || fileType == 1) {
            appCompatImageView.setImageResource(item.iconRes);
        } else {
            com.bumptech.glide.Glide.with(getContext()).load(item.absolutePath).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(appCompatImageView);
        }
        int itemType = item.itemType;
        if (itemType == 0) {
            baseViewHolder.setText(R.id.deep_clean_item_size, CacheLogWriter.formatSize(item.size));
        } else if (itemType == 1) {
            baseViewHolder.setText(R.id.deep_clean_item_title, item.name);
            baseViewHolder.setText(R.id.deep_clean_item_date, item.date);
            baseViewHolder.setText(R.id.deep_clean_item_path, item.path);
            // In the detail row the formatted size is shown as the checkbox's own text.
            baseViewHolder.setText(R.id.deep_clean_select_checkbox, CacheLogWriter.formatSize(item.size));
        } else {
            // Unknown item types return here, so their checkbox state is left untouched.
            return;
        }
        ((AppCompatCheckBox) baseViewHolder.getView(R.id.deep_clean_select_checkbox)).setChecked(item.checked);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, DeepCleanItem obj, List list) {
        DeepCleanItem deepCleanItem = (DeepCleanItem) obj;
        Iterator<Integer> it = ((List<Integer>) list).iterator();
        while (it.hasNext()) {
            // Only payload 901 changes the view; any other payload value leaves the row as it is.
            if (it.next().intValue() == 901) {
                ((AppCompatCheckBox) baseViewHolder.getView(R.id.deep_clean_select_checkbox)).setChecked(deepCleanItem.checked);
            }
        }
    }

    @Override
    public final BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
