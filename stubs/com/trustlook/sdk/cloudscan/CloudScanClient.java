// Stand-in for the TrustLook cloud-scan SDK client (com.trustlook.sdk.cloudscan.CloudScanClient): holds the
// context and the cancel flag of the scans it runs (see QuickScanTask, which does the scanning itself).
package com.trustlook.sdk.cloudscan;

import android.content.Context;

public class CloudScanClient {
    final Context context;
    volatile boolean canceled;

    private CloudScanClient(Builder builder) {
        this.context = builder.context;
    }

    public void cancelScan() {
        canceled = true;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public CloudScanClient build() {
            return new CloudScanClient(this);
        }
    }
}
