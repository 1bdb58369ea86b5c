/*
 * Opens an AppUninstallDialog for the tapped app in UninstallFragment's list. The builder gets a
 * title, the row's entity, and an UninstallDialogListener bound to that fragment and entity. The
 * target must be an UninstallFragment, or the cast throws ClassCastException.
 */
package listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.apk.data.AppPkgInfoEntity;

import app.apkmanager.UninstallDialogListener;
import app.apkmanager.UninstallFragment;
import app.dialog.AppUninstallDialog;

/**
 * A (target, kind) item-click listener. Kind 7: an installed app in the uninstall tab, shown in
 * the app dialog whose confirm uninstalls it.
 */
public final class AdapterListenerDispatch implements OnItemClickListener {
    public final int kind;
    public final Object target;

    public AdapterListenerDispatch(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UninstallFragment fragment = (UninstallFragment) target;
        AppPkgInfoEntity entity = (AppPkgInfoEntity) adapter.getItem(position);
        // requireContext throws IllegalStateException if the fragment is detached when the tap
        // arrives.
        AppUninstallDialog.Builder builder = new AppUninstallDialog.Builder(fragment.requireContext());
        builder.title = fragment.getString(R.string.app_control_title_3);
        builder.appInfo = entity;
        // The listener gets both the fragment and the entity, so its confirm acts on this row's
        // app.
        builder.listener = new UninstallDialogListener(fragment, entity);
        new AppUninstallDialog(builder).show();
    }
}
