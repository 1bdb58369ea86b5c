/*
 * Holds the activity only to reach its UI thread; neither callback does any other work before
 * forwarding.
 */
package appscan;

import android.app.Activity;

import app.junk.scan.JunkScanListener;

/**
 * Answer of the junk-clean SDK to the home page's readiness request. The SDK answers on its
 * worker thread; the answer is handed to the junk listener on the activity's main thread.
 */
public final class ScanListener implements listener.ScanListener {

    public final Activity activity;
    public final JunkScanListener callback;

    public ScanListener(Activity activity, JunkScanListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onReady() {
        activity.runOnUiThread(callback::onReady);
    }

    @Override
    public final void onError(int code) {
        // The error code is captured by the lambda and passed on unchanged.
        activity.runOnUiThread(() -> callback.onError(code));
    }
}
