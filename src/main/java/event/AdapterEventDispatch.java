/*
 * Flips an installed app's selection when its select icon is tapped in the uninstall list, then
 * redraws that row and lets UninstallFragment refresh its action button.
 */
package event;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.apk.data.AppPkgInfoEntity;

import app.apkmanager.UninstallFragment;

/**
 * A (target, kind) child-click listener. Kind 8: the select icon of an installed app in the
 * uninstall tab.
 */
public final class AdapterEventDispatch implements OnItemChildClickListener {
    public final int kind;
    public final Object target;

    public AdapterEventDispatch(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        UninstallFragment fragment = (UninstallFragment) target;
        // Taps on any other child view of the row do nothing.
        if (view.getId() == R.id.img_chose) {
            AppPkgInfoEntity entity = (AppPkgInfoEntity) adapter.getItem(position);
            entity.checked = !entity.checked;
            // Both the redraw and the button update run after the flag flips, so they read the
            // toggled value.
            adapter.notifyItemChanged(position);
            fragment.updateActionButton();
        }
    }
}
