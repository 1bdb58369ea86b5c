/*
 * Callback contract for junk-clean scan tasks, covering found items, category completion, timeout
 * and errors.
 */
package app.junk.scan;

import junkdata.JunkFoundInfo;

/**
 * Receives what the junk-clean SDK's scan tasks find. onJunkItemFound runs on the task's worker
 * thread; onScanFinished runs on the main thread once a task has walked all of its category.
 */
public interface JunkScanCallback {

    void onJunkItemFound(JunkFoundInfo info);

    /**
     * One category (a JunkFoundInfo type) has been scanned completely.
     */
    void onScanFinished(int type);

    void onTimeout();

    /**
     * code comes from the scanning side.
     */
    void onScanError(int code);
}
