/*
 * Dialog listener for a MediumPhotoActivity: confirming dismisses the dialog and then passes a
 * MediumDeleteRunnable with code 13 to ThreadUtils2.execute, while cancelling only dismisses it.
 */
package com.dralarix.aier.beidou.ui.picture;

import thread.ThreadUtils2;
import app.dialog.CommonDialog;

public final class MediumPhotoDeleteListener implements CommonDialog.Listener {

    public final MediumPhotoActivity activity;

    public MediumPhotoDeleteListener(MediumPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(CommonDialog dialog) {
        dialog.dismiss();

        ThreadUtils2.execute(new MediumDeleteRunnable(this, 13));
    }

    @Override
    public final void onCancel(CommonDialog dialog) {
        dialog.dismiss();
    }
}
