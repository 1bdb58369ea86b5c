package app.ui.deepclean;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.engine.j_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.a_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.cleanjunksdk.cache.k_2;
import com.dralarix.aier.beidou.R;

import app.dispatch.LoadMoreHelper;
import app.dispatch.LoadMoreHelperFactory;

import model.DeepCleanItem;

import java.util.Iterator;
import java.util.List;

/**
 * 深度清理 RecyclerView 适配器：类型 0 为预览项，类型 1 为列表项。
 */
public final class DeepCleanAdapter extends a_2 implements LoadMoreHelperFactory {
    /**
     * View type 0 uses the preview layout and type 1 uses the list layout. Each item's itemType
     * must match one of these.
     */
    public DeepCleanAdapter() {
        Q(0, R.layout.item_deep_clean_preview);
        Q(1, R.layout.item_deep_clean_preview_list);
    }

    @Override
    public final void A(BaseViewHolder baseViewHolder, Object obj) {
        DeepCleanItem item = (DeepCleanItem) obj;
        AppCompatImageView appCompatImageView = (AppCompatImageView) baseViewHolder.getView(R.id.deep_clean_preview_img);
        int fileType = item.fileType;
        // Types 1 and 5 show the preset icon resource. Every other type loads the file at
        // absolutePath through Glide.
        if (fileType == 5 || fileType == 1) {
            appCompatImageView.setImageResource(item.iconRes);
        } else {
            ((com.bumptech.glide.f_2) ((com.bumptech.glide.f_2) com.bumptech.glide.b_2.e(D()).o(item.absolutePath).f(j_2.a)).c()).F().C(appCompatImageView);
        }
        int itemType = item.itemType;
        if (itemType == 0) {
            baseViewHolder.setText(R.id.deep_clean_item_size, k_2.p0(item.size));
        } else if (itemType == 1) {
            baseViewHolder.setText(R.id.deep_clean_item_title, item.name);
            baseViewHolder.setText(R.id.deep_clean_item_date, item.date);
            baseViewHolder.setText(R.id.deep_clean_item_path, item.path);
            baseViewHolder.setText(R.id.deep_clean_select_checkbox, k_2.p0(item.size));
        } else {
            // For an unknown itemType the checkbox is not touched.
            return;
        }
        ((AppCompatCheckBox) baseViewHolder.getView(R.id.deep_clean_select_checkbox)).setChecked(item.checked);
    }

    @Override
    public final void B(BaseViewHolder baseViewHolder, Object obj, List list) {
        DeepCleanItem deepCleanItem = (DeepCleanItem) obj;
        Iterator<Integer> it = ((List<Integer>) list).iterator();
        while (it.hasNext()) {
            // A partial bind refreshes only the checkbox, and only when the payloads contain 901.
            // Other payloads change nothing.
            if (it.next().intValue() == 901) {
                ((AppCompatCheckBox) baseViewHolder.getView(R.id.deep_clean_select_checkbox)).setChecked(deepCleanItem.checked);
            }
        }
    }

    @Override
    public final LoadMoreHelper createLoadMoreHelper(BaseQuickAdapter baseQuickAdapter) {
        return new LoadMoreHelper(baseQuickAdapter);
    }
}
