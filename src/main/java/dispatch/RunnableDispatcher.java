/*
 * Wraps a target and a kind in a Runnable; when run, it starts the guide activity for a result
 * from the target fragment, using the fragment's activity as context.
 */
package dispatch;

import android.content.Intent;

import com.dralarix.aier.beidou.ui.apk.AppOutGuideActivity;

import app.apkmanager.AllDeleteFragment;

/**
 * A (target, kind) runnable. Kind 2: the usage access page is open over the app-clear tab, so the
 * guide shows where to enable the app; its result (1001) makes the tab check the access again.
 */
public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The cast throws ClassCastException if target is of any other type, so callers must pass
        // that fragment.
        AllDeleteFragment fragment = (AllDeleteFragment) target;
        fragment.startActivityForResult(new Intent(fragment.getActivity(), AppOutGuideActivity.class), 1001);
    }
}
