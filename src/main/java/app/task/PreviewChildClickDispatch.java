/*
 * Child-click handler for the picture-detail list. Tapping a cell's select icon flips that
 * picture's hidden flag, redraws the cell and lets the activity refresh its delete button.
 */
package app.task;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.picture.PictureDetailActivity;
import com.dralarix.aier.beidou.ui.picture.node.SecondPreviewNode;

/**
 * A (target, kind) child-click listener. Kind 7: the select icon of a picture-detail cell, which
 * marks the picture for deletion (its hidden flag).
 */
public final class PreviewChildClickDispatch implements OnItemChildClickListener {
    public final int kind;
    public final Object target;

    public PreviewChildClickDispatch(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PictureDetailActivity activity = (PictureDetailActivity) target;
        Object item = adapter.getItem(position);
        // Clicks on other child views, and on items that are not a SecondPreviewNode, do nothing;
        // kind is stored but not read here.
        if (view.getId() == R.id.img_chose && item instanceof SecondPreviewNode) {
            SecondPreviewNode node = (SecondPreviewNode) item;
            node.hidden = !node.hidden;
            adapter.notifyItemChanged(position);
            // Runs after the flag flip, so the button reflects the new selection.
            activity.refreshDeleteButton();
        }
    }
}
