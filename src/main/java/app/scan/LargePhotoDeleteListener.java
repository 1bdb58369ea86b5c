/*
 * Confirm-dialog listener for LargePhotoActivity. Cancel only dismisses the dialog. Confirm
 * dismisses it and passes a SwitchRunnable built from this listener to ThreadUtils2.execute, and
 * the runnable can reach the activity through the public field.
 */
package app.scan;

import com.dralarix.aier.beidou.ui.large.LargePhotoActivity;

import app.dialog.CommonDialog;
import app.task.SwitchRunnable;
import thread.ThreadUtils2;

public final class LargePhotoDeleteListener implements CommonDialog.Listener {
    
    public final LargePhotoActivity activity;
    
    public LargePhotoDeleteListener(LargePhotoActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onConfirm(CommonDialog dialog) {
        dialog.dismiss();
        ThreadUtils2.execute(new SwitchRunnable(this,7));
    }
    @Override
    public final void onCancel(CommonDialog dialog) {
        dialog.dismiss();
    }
    
}
