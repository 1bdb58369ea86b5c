// Stand-in for the junk-clean SDK's large-file scan: collects files of the helper's minimum size or
// more into the helper; they are not junk, so nothing is reported to the callback.
package com.cleanmaster.junk.task;

import android.content.Context;

import java.io.File;

import app.junk.scan.JunkScanCallback;
import request.ScanHelper;

public class LargeFileScanTask extends BaseScanTask {
    public final ScanHelper helper;

    public LargeFileScanTask(Context context, ScanHelper helper, JunkScanCallback callback) {
        super(callback, -1);
        this.helper = helper;
    }

    @Override
    protected int match(File file) {
        return file.isFile() && file.length() >= helper.minSize ? 0 : -1;
    }

    @Override
    protected void found(File file, int type) {
        helper.largeFiles.add(file);
    }
}
