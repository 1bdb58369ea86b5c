// Stand-in for the junk-clean SDK's log scan: log folders and .log files.
package com.cleanmaster.junk.task;

import android.content.Context;

import java.io.File;

import app.junk.scan.JunkScanCallback;
import junkdata.JunkFoundInfo;

public class LogScanTask extends BaseScanTask {

    public LogScanTask(Context context, JunkScanCallback callback) {
        super(callback, JunkFoundInfo.LOG);
    }

    @Override
    protected int match(File file) {
        boolean log = file.isDirectory() ? LOG_FOLDERS.contains(lowerName(file)) : lowerName(file).endsWith(".log");
        return log ? JunkFoundInfo.LOG : -1;
    }
}
