/*
 * Static helpers shared across screens: a view-binding lookup, readable size and duration texts,
 * and an instance method that EasyHelper installs as the network layer's logger. The formatters
 * use Locale.US, so the decimal point and digits stay the same whatever the device locale.
 */
package com.cloud.cleanjunksdk.cache;

import android.util.Log;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import java.util.Locale;

/**
 * The app's small helpers (its own class, though it sits in the junk SDK's package): view lookup
 * for the bindings, size and duration texts, and the log output of the network layer.
 */
public final class CacheLogWriter {

    public static View findChildViewById(View rootView, int id) {
        // Only the root's children are searched, so the root's own id is not matched.
        return ViewBindings.findChildViewById(rootView, id);
    }

    /**
     * Size text in KB, MB or GB with two decimals: 0 gives "0.00KB", 1536 gives "1.50KB", five
     * mebibytes give "5.00MB".
     */
    public static String formatSize(long size) {
        // Sizes below 1024 bytes stay in KB, so 1023 gives "1.00KB". No unit comes after GB, so 2
        // TiB reads "2048.00GB".
        double value = size / 1024d;
        String unit = "KB";
        if (value >= 1024) {
            value /= 1024;
            unit = "MB";
        }
        if (value >= 1024) {
            value /= 1024;
            unit = "GB";
        }
        return String.format(Locale.US, "%.2f%s", value, unit);
    }

    /**
     * Milliseconds as minutes and seconds, "mm:ss": 65000 gives "01:05".
     */
    public static String formatDuration(int millis) {
        int seconds = millis / 1000;
        // Minutes are never folded into hours: 3600000 gives "60:00".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Prints one log line of the network layer.
     */
    public void printLog(String tag, String message) {
        // A null message becomes the text "null", because Log does not accept a null message.
        Log.i(tag, message == null ? "null" : message);
    }
}
