// Stand-in for the junk-clean SDK's empty-folder scan.
package com.cleanmaster.junk.task;

import android.content.Context;

import java.io.File;

import app.junk.scan.JunkScanCallback;
import junkdata.JunkFoundInfo;

public class EmptyFolderScanTask extends BaseScanTask {

    public EmptyFolderScanTask(Context context, JunkScanCallback callback) {
        super(callback, JunkFoundInfo.CACHE);
    }

    @Override
    protected int match(File file) {
        return isEmptyFolder(file) ? JunkFoundInfo.CACHE : -1;
    }
}
