/*
 * For a tap in AllDeleteFragment's app list, builds an AppUninstallDialog holding the tapped
 * entity and an UninstallConfirmListener for that fragment and entity, then shows it. A target of
 * any other type fails the cast with ClassCastException.
 */
package listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dralarix.aier.beidou.ui.apk.data.AppPkgInfoEntity;

import app.apkmanager.AllDeleteFragment;
import app.apkmanager.UninstallConfirmListener;
import app.dialog.AppUninstallDialog;

/**
 * A (target, kind) item-click listener. Kind 5: an app in the app-clear tab, shown in the app
 * dialog whose confirm leads to the app's details page.
 */
public final class ItemClickDispatch implements OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickDispatch(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AllDeleteFragment fragment = (AllDeleteFragment) target;
        AppPkgInfoEntity entity = (AppPkgInfoEntity) adapter.getItem(position);
        // requireContext throws IllegalStateException when the fragment is no longer attached.
        AppUninstallDialog.Builder builder = new AppUninstallDialog.Builder(fragment.requireContext());
        // This title also hides the dialog's last data row.
        builder.title = "应用信息";
        builder.appInfo = entity;
        // A new listener is made on every tap, so each confirm is tied to the entity of that row.
        builder.listener = new UninstallConfirmListener(fragment, entity);
        new AppUninstallDialog(builder).show();
    }
}
