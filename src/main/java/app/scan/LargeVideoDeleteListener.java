/*
 * Confirm-dialog listener for LargeVideoPlayActivity. Cancel only dismisses the dialog. Confirm
 * dismisses it and passes an ActionRunnable built from this listener to ThreadUtils2.execute, and
 * the runnable can reach the activity through the public field.
 */
package app.scan;

import com.dralarix.aier.beidou.ui.large.LargeVideoPlayActivity;

import app.dialog.CommonDialog;
import app.task.ActionRunnable;
import thread.ThreadUtils2;

public final class LargeVideoDeleteListener implements CommonDialog.Listener {
    
    public final LargeVideoPlayActivity activity;
    
    public LargeVideoDeleteListener(LargeVideoPlayActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onConfirm(CommonDialog dialog) {
        dialog.dismiss();
        ThreadUtils2.execute(new ActionRunnable(this,6));
    }
    @Override
    public final void onCancel(CommonDialog dialog) {
        dialog.dismiss();
    }
    
}
