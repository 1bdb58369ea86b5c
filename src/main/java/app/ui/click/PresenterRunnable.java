/*
 * Background job for the recycle-bin screen. It reads every picture row from the database on the
 * calling thread, then posts the list to the main thread, where PictureBinDeleteTask with kind 1
 * shows it.
 */
package app.ui.click;

import com.dralarix.aier.beidou.ui.picture.PictureBinDeleteTask;
import com.dralarix.aier.beidou.ui.picture.PictureRecycleBinPresenter;

import java.util.ArrayList;

import dbprovider.DatabaseProvider;
import thread.ThreadUtils;

/**
 * A (target, kind) runnable. Kind 6: loads every recycle-bin picture off the main thread and
 * hands the list to the screen (PictureBinDeleteTask's display branch).
 */
public final class PresenterRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PresenterRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // kind is stored but not read; the target must be a PictureRecycleBinPresenter or the cast
        // throws.
        PictureRecycleBinPresenter presenter = (PictureRecycleBinPresenter) target;
        // A list of its own, since restore and delete remove entries from it.
        ArrayList entities = new ArrayList<>(DatabaseProvider.getInstance().getDatabase(presenter.activity).pictureDao().getAll());
        // Only the display step is posted to the UI thread, because views may only be touched
        // there; the database read stays on the current thread.
        ThreadUtils.runOnUiThread(new PictureBinDeleteTask(presenter, entities, 1));
    }
}
