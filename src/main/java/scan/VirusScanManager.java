/*
 * Keeps a single process-wide VirusScanManager in a nested holder class, and builds its
 * CloudScanClient only when init is called.
 */
package scan;

import android.content.Context;

import com.trustlook.sdk.cloudscan.CloudScanClient;

/**
 * Holds the one cloud-scan client of the process, made on first use.
 */
public final class VirusScanManager {
    /**
     * Null until init runs. Each call to init replaces it with a new client.
     */
    public CloudScanClient client;

    public void init(Context context) {
        // The application context is passed so the client does not keep the caller's activity
        // alive.
        client = new CloudScanClient.Builder(context.getApplicationContext()).build();
    }

    /**
     * The holder class is initialised by the JVM on its first access, which makes INSTANCE lazy.
     */
    public static final class Holder {
        public static final VirusScanManager INSTANCE = new VirusScanManager();
    }
}
