/*
 * Finishes a media preview screen and hands its delete flag to the screen that started it. run
 * casts target according to mode, puts delete under the "delete" key of a result Intent with
 * result code 1, then finishes that target's activity. Mode 0 expects a MediumPhotoDeleteListener
 * and every other mode expects a MediumVideoDeleteListener.
 */
package com.dralarix.aier.beidou.ui.picture;

import android.content.Intent;
import android.os.Bundle;

public final class DeleteResultRunnable implements Runnable {
    public final boolean delete;

    public final Object target;

    @Override
    public final void run() {
        // A target whose type does not match the mode throws ClassCastException at the cast below.
        switch (mode) {
            case 0:
                MediumPhotoDeleteListener activity = (MediumPhotoDeleteListener) target;
                boolean delete = this.delete;
                Intent i= new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("delete", delete);
                i.putExtras(bundle);
                activity.activity.setResult(1, i);
                activity.activity.finish();
                break;
            default:
                MediumVideoDeleteListener activity1 = (MediumVideoDeleteListener) target;
                boolean delete1 = this.delete;
                Intent i1= new Intent();
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("delete", delete1);
                i1.putExtras(bundle1);
                activity1.activity.setResult(1, i1);
                activity1.activity.finish();
                break;
        }
    }

    public final int mode;

    public DeleteResultRunnable(Object target, boolean delete, int mode) {
        this.mode = mode;
        this.target = target;
        this.delete = delete;
    }
}
