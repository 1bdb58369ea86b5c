/*
 * Worker for the special clean. It reads the rows and found folders from the activity's
 * SpecialCleanPresenter and deletes the folders of every checked row. It then posts the freed
 * size, as text, to a TaskRunnable on the UI thread.
 */
package com.dralarix.aier.beidou.ui.special;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;

import java.io.File;
import java.util.List;

import app.dispatch.TaskRunnable;
import app.util.FileUtils;
import e8.SpecialCleanPresenter;
import model.DeepCleanItem;
import thread.ThreadUtils;

/**
 * A (target, kind) runnable. Kind 7: the WeChat/QQ clean. Runs off the main thread.
 */
public final class SpecialCleanTask implements Runnable {
    public final int kind;
    public final Object target;

    public SpecialCleanTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Deletes the folders found for every checked row and hands the freed size to the result
     * page (TaskRunnable's SpecialCleanActivity branch), which also closes the animation page.
     */
    @Override
    public final void run() {
        SpecialCleanActivity activity = (SpecialCleanActivity) target;
        SpecialCleanPresenter presenter = (SpecialCleanPresenter) activity.presenter;
        long freed = 0L;
        for (Object row : presenter.items) {
            DeepCleanItem item = (DeepCleanItem) row;
            if (!item.checked) {
                continue;
            }
            // A checked row with no entry in foundFiles deletes nothing but still adds its size.
            List<File> folders = presenter.foundFiles.get(item);
            if (folders != null) {
                for (File folder : folders) {
                    FileUtils.deleteRecursive(folder);
                }
            }
            // The freed figure is each row's recorded size, not what the deletion removed. Rows of
            // 3 MiB and 500 KiB give 3657728 bytes, shown as "3.49MB".
            freed += item.size;
        }
        ThreadUtils.runOnUiThread(new TaskRunnable(activity, CacheLogWriter.formatSize(freed), 9));
    }
}
