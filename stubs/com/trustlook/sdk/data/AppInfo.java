// Stand-in for the TrustLook cloud-scan SDK's result of one app (com.trustlook.sdk.data.AppInfo).
package com.trustlook.sdk.data;

public class AppInfo {
    private final String packageName;
    private final String apkPath;
    private final int score;

    public AppInfo(String packageName, String apkPath, int score) {
        this.packageName = packageName;
        this.apkPath = apkPath;
        this.score = score;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getApkPath() {
        return apkPath;
    }

    /** 0-10: 8 and up malware, 6-7 risky, below that no known risk. */
    public int getScore() {
        return score;
    }
}
