/*
 * The deletion pass mutates the list it is given: the confirm listener passes the activity's own
 * binEntities, so deleted entries disappear from the screen's list. It then posts a
 * MultiArgRunnable carrying the presenter, the success flag and 14 to the UI thread. The other
 * mode replaces the activity's list reference with the given list and calls refreshSelectionState.
 */
package com.dralarix.aier.beidou.ui.picture;

import android.util.Log;

import com.dralarix.aier.beidou.db.picture.PictureBinDaoEntity;

import dbprovider.DatabaseProvider;
import app.task.MultiArgRunnable;
import thread.ThreadUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Mode 0 deletes the selected entries from the database; any other mode hands the list back to the activity.
 */
public final class PictureBinDeleteTask implements Runnable {

    public final int mode;
    public final PictureRecycleBinPresenter presenter;
    public final List entities;

    public PictureBinDeleteTask(PictureRecycleBinPresenter presenter, List entities, int i) {
        this.mode = i;
        this.presenter = presenter;
        this.entities = entities;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                PictureRecycleBinPresenter presenter = this.presenter;
                List entities = this.entities;
                // Starts true and turns false only on a failed delete; the holder object itself is
                // handed to the UI-thread runnable.
                AtomicBoolean success = new AtomicBoolean(true);

                // An explicit Iterator lets deleted entries be removed mid-loop; calling remove on
                // the list inside a for-each would typically throw
                // ConcurrentModificationException.
                for (Iterator iterator = entities.iterator(); iterator.hasNext(); ) {
                    PictureBinDaoEntity entity = (PictureBinDaoEntity) iterator.next();
                    if (!entity.selected) {
                        continue;
                    }

                    boolean op = true;
                    try {
                        DatabaseProvider.getInstance().getDatabase(presenter.activity).pictureDao().delete(entity);
                        Log.e(presenter.tag, " AppDaoManager deletePicture id: " + entity.id);
                    } catch (Throwable e) {
                        Log.e(presenter.tag, " AppDaoManager deletePicture err:");
                        op = false;
                    }

                    // stop at the first failed deletion
                    if (!op) {
                        success.set(false);
                        break;
                    }

                    // Removal happens only after a successful delete, so on failure the failed
                    // entity and all later ones stay in the list; e.g. selected A, B, C with B
                    // failing leaves B and C.
                    iterator.remove();
                }

                // Posted whatever the outcome; with nothing selected the flag stays true.
                ThreadUtils.runOnUiThread(new MultiArgRunnable(presenter, success, 14));
                break;
            default:
                PictureRecycleBinPresenter pr = this.presenter;
                List ls = this.entities;
                // Assigns the reference without copying, so later changes to ls show up in the
                // activity.
                pr.activity.binEntities = ls;
                pr.activity.refreshSelectionState();
        }
    }

}
