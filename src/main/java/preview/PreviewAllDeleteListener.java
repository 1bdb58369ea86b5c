/*
 * Handles the confirm and cancel buttons of the delete dialog opened over PreviewAllActivity. On
 * confirm it reaches through the presenter to the activity, then removes its current item from
 * storage, the DAO and the adapter. It then re-points the activity's current item, file name,
 * one-based counter and checkbox at the neighbouring page, and finally asks the presenter to
 * recount the folder.
 */
package preview;

import com.dralarix.aier.beidou.ui.preview.PreviewAllActivity;

import java.io.File;

import app.dialog.CommonDialog;
import app.util.FileUtils;
import c8.PreviewAllPresenter;
import j7.PreviewForAllLayoutBinding;
import model.DeepCleanItem;

/**
 * Delete confirmation of the preview pager: removes the shown file from disk, from the table and
 * from the pager, then shows the page that takes its place. Leaves the screen once none is left.
 */
public final class PreviewAllDeleteListener implements CommonDialog.Listener {
    public final PreviewAllPresenter presenter;

    public PreviewAllDeleteListener(PreviewAllPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm(CommonDialog dialog) {
        dialog.dismiss();
        PreviewAllActivity activity = (PreviewAllActivity) presenter.view;
        PreviewForAllLayoutBinding binding = (PreviewForAllLayoutBinding) activity.binding;
        DeepCleanItem item = activity.currentItem;
        // The position is read before removal so that, once the item is gone, the same index names
        // the item that followed it.
        int index = activity.adapter.getItemPosition(item);
        FileUtils.deleteFileSafely(new File(item.path));
        presenter.model.dao.deleteByPath(item.path);
        activity.adapter.remove(item);
        // If the last page was deleted there is nothing left to show, so the screen closes and the
        // steps below never run.
        if (activity.adapter.getData().isEmpty()) {
            activity.onBackPressed();
            return;
        }
        // The index is clamped for the case where the deleted item was the last one. For example,
        // with 5 items and index 4 deleted, 4 remain and min(4, 3) picks index 3, the new last
        // item.
        index = Math.min(index, activity.adapter.getData().size() - 1);
        activity.currentItem = activity.adapter.getItem(index);
        binding.previewFileName.setText(activity.currentItem.name);
        // The index is zero-based, so 1 is added for display.
        binding.previewCurrentIndex.setText(String.valueOf(index + 1));
        binding.previewSelectCheckbox.setChecked(activity.currentItem.checked);
        // Runs after the adapter has shrunk, so the recount reflects the deletion.
        presenter.countFiles(activity.folderName, activity.fileType);
    }

    @Override
    public void onCancel(CommonDialog dialog) {
        dialog.dismiss();
    }
}
