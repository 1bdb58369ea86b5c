/*
 * The four scan events, started, progress, finished and error, as the virus screen receives them.
 */
package scan;

import com.trustlook.sdk.data.AppInfo;

import java.util.List;

/**
 * The virus screen's side of a cloud scan; ScanCallbackAdapter calls it on the main thread.
 */
public interface ScanResultCallback {
    void onScanStarted();

    void onScanProgress(int current, int total, AppInfo appInfo);

    void onScanFinished(List<AppInfo> results);

    void onScanError(int errorCode, String message);
}
