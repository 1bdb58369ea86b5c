/*
 * Handles the two buttons of the delete dialog. Confirm trims each selected group to its first
 * child, clears the group's selection, and hands the removed children to a background
 * SwitchRunnable of kind 5. Cancel only closes the dialog.
 */
package duplicate;

import com.dralarix.aier.beidou.ui.duplicate.DuplicateFileActivity;
import com.dralarix.aier.beidou.ui.duplicate.data.DuplicateChild;
import com.dralarix.aier.beidou.ui.duplicate.data.DuplicateFather;

import java.util.ArrayList;
import java.util.List;

import app.dialog.CommonDialog;
import app.task.SwitchRunnable;
import thread.ThreadUtils2;

/**
 * Delete confirmation of DuplicateFileActivity: every selected group keeps its first copy, the
 * other copies leave the group and are deleted in the background.
 */
public final class DuplicateDeleteListener implements CommonDialog.Listener {

    public final DuplicateFileActivity activity;

    public DuplicateDeleteListener(DuplicateFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(CommonDialog dialog) {
        dialog.dismiss();
        List<DuplicateChild> copies = new ArrayList<>();
        for (DuplicateFather father : activity.duplicateList) {
            if (father.selected) {
                // subList(1, size) leaves index 0 out; e.g. children [a, b, c] give extra [b, c]
                // and keep [a]. It is copied before removeAll because the subList is a view of
                // children.
                List<DuplicateChild> extra = new ArrayList<>(father.children.subList(1, father.children.size()));
                father.children.removeAll(extra);
                father.selected = false;
                copies.addAll(extra);
            }
        }
        // Deletion starts after the groups are trimmed, and the list refreshes at once without
        // waiting for it.
        ThreadUtils2.execute(new SwitchRunnable(copies, 5));
        activity.refreshList();
    }

    @Override
    public void onCancel(CommonDialog dialog) {
        dialog.dismiss();
    }
}
