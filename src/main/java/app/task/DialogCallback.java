/*
 * Holds an activity and a kind for a dialog listener; no handling of its own is defined here.
 */
package app.task;

import app.dialog.OutFuncDialog;

/**
 * A (target, kind) dialog listener. Kind 4: the leave-scan dialog of the animation page, whose
 * confirm (ActivityClickListener 3) closes the page and the page that started it.
 */
public final class DialogCallback implements OutFuncDialog.Listener {
    public final int kind;
    /**
     * Typed as Object, so whatever consumes it must cast it to the activity it expects.
     */
    public final Object activity;

    public DialogCallback(Object activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
