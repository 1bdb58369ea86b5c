/*
 * Handles taps on the preview image and the check box of a deep-clean file cell. The target must
 * be a DeepCleanFragment whose presenter is a DeepCleanPresenter; the handler reads the fragment's
 * title, position and binding, and the presenter's database, page and selection helpers. A preview
 * tap builds the PreviewAllActivity extras; a check box tap updates the item, then the wechat_deep
 * table, then the screen.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.preview.PreviewAllActivity;

import java.util.Collections;
import java.util.List;

import app.ui.deepclean.DeepCleanFragment;
import app.ui.deepclean.DeepCleanPresenter;
import bindings.DeepCleanBinding;
import c8.PreviewAllPresenter;
import entity.WechatDeepItem;
import model.DeepCleanItem;

/**
 * A (target, kind) child-click listener. Kind 10: a file cell of a deep-clean tab.
 */
public final class ChildClickHandler implements OnItemChildClickListener {
    public final int kind;
    public final Object target;

    public ChildClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The preview image opens the pager at this file, with the tab's key, type and loaded pages,
     * so it can page on from there. The check box toggles the file, in the table too, and redraws
     * only the box (payload 901) before the delete button and select-all follow the selection.
     */
    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DeepCleanFragment fragment = (DeepCleanFragment) target;
        DeepCleanPresenter presenter = (DeepCleanPresenter) fragment.presenter;
        DeepCleanItem item = (DeepCleanItem) adapter.getItem(position);
        if (view.getId() == R.id.deep_clean_preview_img) {
            Intent intent = new Intent(fragment.getActivity(), PreviewAllActivity.class);
            intent.putExtra("folderName", fragment.title);
            intent.putExtra("fileType", fragment.position);
            // The pager lists the tab's rows in table order, which a sort of this list leaves
            // as it was, so the file is looked up there by its path.
            List<WechatDeepItem> rows = new PreviewAllPresenter.Model(presenter.database.wechatDeepDao())
                    .queryFiles(fragment.position, fragment.title, adapter.getData().size());
            // If no row matches the path, the adapter position is sent unchanged.
            int index = position;
            // The loop does not stop at the first match, so with duplicate paths the last one
            // wins. Example: 40 rows are loaded and the list is sorted by size; the tapped file is
            // at adapter position 3 but at row 12 of the query, so 12 is sent.
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).path.equals(item.path)) {
                    index = i;
                }
            }
            intent.putExtra("position", index);
            intent.putExtra("page", presenter.page);
            intent.putExtra("adapterDataCount", adapter.getData().size());
            fragment.startActivity(intent);
        } else if (view.getId() == R.id.deep_clean_select_checkbox) {
            item.checked = !item.checked;
            // The flag is written to the table by path, so a later query of wechat_deep, such as
            // the preview's, returns the same selection.
            presenter.database.wechatDeepDao().updateChecked(Collections.singletonList(item.path), item.checked);
            // Payload 901 makes the adapter run its partial bind for this row instead of a full
            // rebind.
            adapter.notifyItemChanged(position, 901);
            ((DeepCleanBinding) fragment.binding).deepCleanBtn.setEnabled(presenter.hasSelected(adapter.getData()));
            ((DeepCleanBinding) fragment.binding).deepCleanSelectAllCheckbox.setChecked(presenter.allSelected(adapter.getData()));
            // The selected size is recomputed from the whole loaded list after the flag flips,
            // just as the button and select-all states are.
            presenter.updateSelectedSize(adapter.getData());
        }
    }
}
