/*
 * Dialog listener for the video activity: confirming dismisses the dialog and hands a
 * MediumDeleteRunnable, built with this listener and mode 14, to ThreadUtils2.execute, while
 * cancelling only dismisses.
 */
package com.dralarix.aier.beidou.ui.picture;

import app.dialog.CommonDialog;
import thread.ThreadUtils2;

public final class MediumVideoDeleteListener implements CommonDialog.Listener {

    public final MediumVideoActivity activity;

    public MediumVideoDeleteListener(MediumVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(CommonDialog dialog) {
        dialog.dismiss();
        ThreadUtils2.execute(new MediumDeleteRunnable(this, 14));
    }

    @Override
    public final void onCancel(CommonDialog dialog) {
        dialog.dismiss();
    }
}
