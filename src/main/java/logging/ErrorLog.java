/*
 * Writes a message and a throwable to Logcat at error level under the tag ErrorLog; a null message
 * prints as "null".
 */
package logging;

import android.util.Log;

/**
 * Logs a caught exception with a message.
 */
public final class ErrorLog {
    public static final String TAG = "ErrorLog";

    public static void log(Throwable throwable, CharSequence message) {
        Log.e(TAG, String.valueOf(message), throwable);
    }
}
