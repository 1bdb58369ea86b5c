/*
 * A scan-listener holder keyed by host and kind, which moves the finished large-file count onto
 * the main thread.
 */
package app.listener;

import app.scan.StorageScanner;
import app.scan.UiUpdateTask;
import thread.ThreadUtils;

/**
 * A (host, kind) storage-scan listener. Kind 9: the home page's large-file card.
 */
public final class ScanCallback implements StorageScanner.ScanListener {
    public final int kind;
    public final Object host;

    public ScanCallback(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * Shows the number of large files found (UiUpdateTask mode 0) on the main thread.
     */
    public final void onScanFinished(int count) {
        // UiUpdateTask gets this listener, the count and mode 0, and the UI thread runs it.
        ThreadUtils.runOnUiThread(new UiUpdateTask(this, count, 0));
    }
}
