/*
 * Handles the two buttons of an uninstall confirmation dialog for one app. Both buttons dismiss
 * the dialog, and confirm also starts uninstalling entity's package from the activity hosting
 * owner.
 */
package app.apkmanager;

import com.dralarix.aier.beidou.ui.apk.data.AppPkgInfoEntity;

import app.dialog.AppUninstallDialog;
import util.AppUtils;

public final class UninstallDialogListener implements AppUninstallDialog.Listener {
    public final UninstallFragment owner;
    public final AppPkgInfoEntity entity;

    public UninstallDialogListener(UninstallFragment uninstallFragment, AppPkgInfoEntity entity) {
        this.owner = uninstallFragment;
        this.entity = entity;
    }

    @Override
    public void onConfirm(AppUninstallDialog dialog) {
        dialog.dismiss();
        // Uses the package name captured when this listener was built, not any later selection.
        AppUtils.uninstall(owner.getActivity(), entity.packageName);
    }

    @Override
    public void onCancel(AppUninstallDialog dialog) {
        dialog.dismiss();
    }
}
