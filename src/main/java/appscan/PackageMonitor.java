/*
 * One static receiver shared by the whole process. Each broadcast it receives starts a background
 * reload of the installed-app list.
 */
package appscan;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.apkmanager.ApkScanner;

/**
 * Watches app installs and updates while the home page lives (HomeFragment registers the
 * receiver for PACKAGE_ADDED and PACKAGE_REPLACED): each one reloads the installed-app list that
 * the app manager shows.
 */
public final class PackageMonitor {

    /**
     * The main screen that registered the receiver; set by HomeFragment.
     */
    public static Activity activity;

    public static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the stored activity as context when one is set, otherwise the context the
            // broadcast arrived with.
            Context host = activity != null ? activity : context;
            // The completion callback is empty, so nothing runs here once the reload ends.
            ApkScanner.ApkScannerHolder.INSTANCE.queryInBackground(host, () -> {
            });
        }
    };
}
