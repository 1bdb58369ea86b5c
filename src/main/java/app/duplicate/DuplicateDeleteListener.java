/*
 * Handles the delete-confirmation dialog of the duplicate details screen. On confirm, the selected
 * children leave the activity's list, a SwitchRunnable of kind 5 takes them to a background
 * thread, and the screen recounts its selection.
 */
package app.duplicate;

import com.dralarix.aier.beidou.ui.duplicate.DuplicateDetailsActivity;
import com.dralarix.aier.beidou.ui.duplicate.data.DuplicateChild;

import java.util.ArrayList;
import java.util.List;

import app.dialog.CommonDialog;
import app.task.SwitchRunnable;
import thread.ThreadUtils2;

/**
 * Delete confirmation of DuplicateDetailsActivity: the selected files leave the group and are
 * deleted in the background.
 */
public final class DuplicateDeleteListener implements CommonDialog.Listener {

    public final DuplicateDetailsActivity activity;

    public DuplicateDeleteListener(DuplicateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(CommonDialog dialog) {
        dialog.dismiss();
        // Selected children are collected into a separate list first, because removing them while
        // iterating fileList would throw ConcurrentModificationException.
        List<DuplicateChild> selected = new ArrayList<>();
        for (DuplicateChild child : activity.fileList) {
            if (child.selected) {
                selected.add(child);
            }
        }
        activity.fileList.removeAll(selected);
        ThreadUtils2.execute(new SwitchRunnable(selected, 5));
        // Runs after the removal, so the recount no longer sees the removed children.
        activity.refreshSelectionState();
    }

    @Override
    public void onCancel(CommonDialog dialog) {
        dialog.dismiss();
    }
}
