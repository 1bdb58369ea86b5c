/*
 * Dialog listener for uninstalling one app listed by AllDeleteFragment. Cancel only dismisses the
 * dialog. Confirm dismisses it, opens the system settings page for the entity's package name, and
 * posts a PostedRunnable of type 9 holding this listener to run 500 ms later.
 */
package app.apkmanager;

import com.dralarix.aier.beidou.ui.apk.data.AppPkgInfoEntity;

import app.dialog.AppUninstallDialog;
import app.task.PostedRunnable;

import thread.ThreadUtils;

import util.AppUtils;

public final class UninstallConfirmListener implements AppUninstallDialog.Listener {

    public final AllDeleteFragment owner;
    public final AppPkgInfoEntity entity;

    public UninstallConfirmListener(AllDeleteFragment owner, AppPkgInfoEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public final void onCancel(AppUninstallDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onConfirm(AppUninstallDialog dialog) {
        dialog.dismiss();
        AppUtils.openAppSettings(owner.getActivity(), entity.packageName);
        ThreadUtils.postDelayed(new PostedRunnable(this, 9), 500);
    }
}
