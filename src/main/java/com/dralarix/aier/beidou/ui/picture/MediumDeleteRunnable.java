/*
 * Deletes the previewed file of the photo or video preview screen through FileUtils. It then posts
 * a DeleteResultRunnable with the outcome to the UI thread.
 */
package com.dralarix.aier.beidou.ui.picture;

import app.util.FileUtils;
import thread.ThreadUtils;

/**
 * Kind 13 deletes the photo and kind 14 the video shown in the medium preview, then reports the
 * outcome on the UI thread.
 */
public final class MediumDeleteRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MediumDeleteRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every kind other than 13 takes the video branch. target must be the listener type that
        // its branch casts to.
        if (kind == 13) {
            MediumPhotoDeleteListener listener = (MediumPhotoDeleteListener) target;
            boolean deleted = FileUtils.deleteFileSafely(listener.activity.previewNode.file);
            // The result is posted back so the screen is updated on the UI thread, whatever thread
            // ran the deletion.
            ThreadUtils.runOnUiThread(new DeleteResultRunnable(listener, deleted, 0));
        } else {
            MediumVideoDeleteListener listener = (MediumVideoDeleteListener) target;
            boolean deleted = FileUtils.deleteFileSafely(listener.activity.previewNode.file);
            ThreadUtils.runOnUiThread(new DeleteResultRunnable(listener, deleted, 1));
        }
    }
}
