// Stand-in for the junk-clean SDK's ad scan: folders that ad libraries leave, found by name.
package com.cleanmaster.junk.task;

import android.content.Context;

import java.io.File;

import app.junk.scan.JunkScanCallback;
import junkdata.JunkFoundInfo;

public class AdScanTask extends BaseScanTask {

    public AdScanTask(Context context, JunkScanCallback callback) {
        super(callback, JunkFoundInfo.AD);
    }

    @Override
    protected int match(File file) {
        return file.isDirectory() && AD_FOLDERS.contains(lowerName(file)) ? JunkFoundInfo.AD : -1;
    }
}
