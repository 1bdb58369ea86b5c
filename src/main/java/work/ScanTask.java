/*
 * Carries four values into a Runnable; run casts target to DeepScanManager and extra to Context
 * and starts a scan with that context on whatever thread runs the task.
 */
package work;

import android.content.Context;

import com.dralarix.aier.beidou.ui.special.deep.DeepScanManager;

/**
 * A (target, arg, extra, kind) runnable. Kind 1: after files of a deep-clean tab (category arg)
 * were deleted, the WeChat folders are scanned again, so the stored files and the group totals
 * match what is left; the deep-scan screen gets the new groups through its callback.
 */
public final class ScanTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object extra;

    /**
     * No type checks happen here; a target or extra of the wrong type throws ClassCastException
     * only when run is called.
     */
    public ScanTask(Object target, Object arg, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        ((DeepScanManager) target).scan((Context) extra);
    }
}
