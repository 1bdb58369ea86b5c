/*
 * Shows a toast through the context held by AppContext, so it needs no screen but depends on that
 * context having been assigned first.
 */
package app.util;

import android.widget.Toast;

/**
 * Shows a toast on the application context; duration 0 is short, 1 long.
 */
public final class ToastUtil {

    public static void show(String text, int duration) {
        Toast.makeText(AppContext.Holder.INSTANCE.context, text, duration).show();
    }
}
