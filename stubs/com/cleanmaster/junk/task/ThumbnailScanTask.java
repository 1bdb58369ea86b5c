// Stand-in for the junk-clean SDK's thumbnail scan: thumbnail cache folders such as DCIM/.thumbnails.
package com.cleanmaster.junk.task;

import android.content.Context;

import java.io.File;

import app.junk.scan.JunkScanCallback;
import junkdata.JunkFoundInfo;

public class ThumbnailScanTask extends BaseScanTask {

    public ThumbnailScanTask(Context context, JunkScanCallback callback) {
        super(callback, JunkFoundInfo.CACHE);
    }

    @Override
    protected int match(File file) {
        return file.isDirectory() && THUMBNAIL_FOLDERS.contains(lowerName(file)) ? JunkFoundInfo.CACHE : -1;
    }
}
