package androidx.appcompat.widget;

import com.dralarix.aier.beidou.ui.picture.DeleteResultRunnable;
import com.dralarix.aier.beidou.ui.picture.MediumPhotoDeleteListener;
import com.dralarix.aier.beidou.ui.picture.MediumVideoDeleteListener;

import app.util.FileUtils;
import thread.ThreadUtils;

/**
 * The app's own runnables merged under this name (nothing of appcompat). Kind 13 deletes the
 * photo and kind 14 the video shown in the medium preview, then reports the outcome on the UI
 * thread.
 */
public final class v0_2 implements Runnable {
    public final int kind;
    public final Object target;

    public v0_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 13) {
            MediumPhotoDeleteListener listener = (MediumPhotoDeleteListener) target;
            boolean deleted = FileUtils.deleteFileSafely(listener.activity.previewNode.file);
            ThreadUtils.runOnUiThread(new DeleteResultRunnable(listener, deleted, 0));
        } else {
            MediumVideoDeleteListener listener = (MediumVideoDeleteListener) target;
            boolean deleted = FileUtils.deleteFileSafely(listener.activity.previewNode.file);
            ThreadUtils.runOnUiThread(new DeleteResultRunnable(listener, deleted, 1));
        }
    }
}
