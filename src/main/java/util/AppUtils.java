/*
 * Builds a package: URI from a package name and starts a system screen for that app, either the
 * uninstall prompt or its details page in settings.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * System pages for one installed app.
 */
public final class AppUtils {

    /**
     * Asks the system to uninstall the app; the user confirms in the system's own dialog.
     */
    public static void uninstall(Activity activity, String packageName) {
        // Only starts the request; nothing here waits for or learns whether the user went through
        // with it.
        activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }

    /**
     * Opens the app's details page in the system settings, where its data and cache are cleared.
     */
    public static void openAppSettings(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        // Starting an activity from a context that isn't an Activity needs FLAG_ACTIVITY_NEW_TASK
        // or the platform throws; an Activity opens it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
