/*
 * Toggles the selection of a recycle-bin picture when its select icon is tapped, then has the
 * activity recount. Taps on any other child view are ignored.
 */
package app.task;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.db.picture.PictureBinDaoEntity;
import com.dralarix.aier.beidou.ui.picture.PictureRecycleBinActivity;

/**
 * A (target, kind) child-click listener. Kind 11: the select icon of a recycle-bin picture.
 */
public final class ChildClickDispatch implements OnItemChildClickListener {
    public final int kind;
    public final Object target;

    public ChildClickDispatch(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PictureRecycleBinActivity activity = (PictureRecycleBinActivity) target;
        if (view.getId() == R.id.img_chose) {
            PictureBinDaoEntity entity = (PictureBinDaoEntity) adapter.getItem(position);
            // The entity is changed in place inside the adapter's data, so the refresh that
            // follows sees the new state.
            entity.selected = !entity.selected;
            // Recounts the selection and redraws the list and the delete button.
            activity.refreshSelectionState();
        }
    }
}
