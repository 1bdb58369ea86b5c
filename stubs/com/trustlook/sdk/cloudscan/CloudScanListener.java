// Stand-in for the TrustLook cloud-scan SDK's scan listener (com.trustlook.sdk.cloudscan.CloudScanListener):
// the callbacks CloudScanClient's quick scan makes, on its scan thread.
package com.trustlook.sdk.cloudscan;

import com.trustlook.sdk.data.AppInfo;

import java.util.List;

public abstract class CloudScanListener {
    public abstract void onScanStarted();

    public abstract void onScanProgress(int current, int total, AppInfo appInfo);

    public abstract void onScanFinished(List<AppInfo> results);

    public abstract void onScanCanceled();

    public abstract void onScanError(int errorCode, String message);
}
