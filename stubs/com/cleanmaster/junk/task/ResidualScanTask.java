// Stand-in for the junk-clean SDK's residual scan: data and obb folders of apps no longer installed.
package com.cleanmaster.junk.task;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import app.junk.scan.JunkScanCallback;
import junkdata.JunkFoundInfo;

public class ResidualScanTask extends BaseScanTask {
    public final Context context;

    public ResidualScanTask(Context context, JunkScanCallback callback) {
        super(callback, JunkFoundInfo.CACHE);
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        File android = new File(Environment.getExternalStorageDirectory(), "Android");
        walk(new File(android, "data"));
        walk(new File(android, "obb"));
        return null;
    }

    @Override
    protected void walk(File dir) {
        File[] apps = dir.listFiles();
        if (apps == null) {
            return;
        }
        for (File app : apps) {
            if (cancelled || isCancelled()) {
                return;
            }
            if (match(app) >= 0) {
                found(app, JunkFoundInfo.CACHE);
            }
        }
    }

    @Override
    protected int match(File file) {
        return file.isDirectory() && !isInstalled(context, file.getName()) ? JunkFoundInfo.CACHE : -1;
    }
}
