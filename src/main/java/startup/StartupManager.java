/*
 * Process-wide holder, reached through Holder.INSTANCE, that stores a weak reference to the
 * activity passed to attach.
 */
package startup;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Knows the main screen the app started on. MainActivity attaches itself once its pages are set
 * up; a weak reference, so a destroyed main screen is not kept alive.
 */
public final class StartupManager {

    public static final class Holder {
        public static final StartupManager INSTANCE = new StartupManager();
    }

    /**
     * Null until attach is called. Callers must also check that get() is non-null, because the
     * activity may already have been collected.
     */
    public WeakReference<Activity> mainActivity;

    public void attach(Activity activity) {
        // Each attach replaces the previous reference, so only the latest activity is kept.
        mainActivity = new WeakReference<>(activity);
    }
}
