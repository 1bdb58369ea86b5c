/*
 * Listener for a confirm dialog on the large-file page. Cancel only dismisses the dialog. Confirm
 * dismisses it and passes the fragment's presenter and its whole file list to a TaskRunnable run
 * through ThreadUtils2.
 */
package app.scan;

import com.dralarix.aier.beidou.ui.large.data.LargeFileEntity;

import app.dialog.CommonDialog;
import app.dispatch.TaskRunnable;
import thread.ThreadUtils2;

import java.util.List;

/**
 * 删除监听
 */
public final class LargeFileDeleteListener implements CommonDialog.Listener {
    public final LargeFileFragment fragment;
    
    public LargeFileDeleteListener(LargeFileFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onConfirm(CommonDialog dialog) {
        dialog.dismiss();
        LargeFileFragment fragment = this.fragment;
        // The cast relies on LargeFileFragment.createPresenter returning a LargeFileTypeHelper.
        LargeFileTypeHelper helper = (LargeFileTypeHelper) fragment.presenter;
        List<LargeFileEntity> fileList = fragment.fileList;
        // A null or empty list starts no task.
        if (fileList != null && fileList.size() > 0) {
            ThreadUtils2.execute(new TaskRunnable(helper, fileList, 8));
        }
    }
    @Override
    public final void onCancel(CommonDialog dialog) {
        dialog.dismiss();
    }
}
