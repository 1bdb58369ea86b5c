/*
 * Relays each CloudScanListener event to one ScanResultCallback by posting it through
 * ThreadUtils.runOnUiThread. The arguments ride along in the posted lambda, so the callback sees
 * the same values in the same order they arrived.
 */
package scan;

import com.trustlook.sdk.cloudscan.CloudScanListener;
import com.trustlook.sdk.data.AppInfo;

import java.util.List;

import thread.ThreadUtils;

/**
 * Hands the cloud scan's callbacks, which come from the scan thread, to a ScanResultCallback on
 * the main thread. A cancelled scan reports nothing: only the closing screen cancels.
 */
public final class ScanCallbackAdapter extends CloudScanListener {
    /**
     * Fixed at construction. Each event posts a call on this one target.
     */
    public final ScanResultCallback callback;

    public ScanCallbackAdapter(ScanResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScanStarted() {
        ThreadUtils.runOnUiThread(callback::onScanStarted);
    }

    @Override
    public void onScanProgress(int current, int total, AppInfo appInfo) {
        // The parameters are effectively final, so the lambda can capture them and read them later
        // on the main thread.
        ThreadUtils.runOnUiThread(() -> callback.onScanProgress(current, total, appInfo));
    }

    @Override
    public void onScanFinished(List<AppInfo> results) {
        ThreadUtils.runOnUiThread(() -> callback.onScanFinished(results));
    }

    /**
     * The empty body is deliberate: a cancel never reaches the callback.
     */
    @Override
    public void onScanCanceled() {
    }

    @Override
    public void onScanError(int errorCode, String message) {
        ThreadUtils.runOnUiThread(() -> callback.onScanError(errorCode, message));
    }
}
