// Stand-in for the junk-clean SDK's system cache scan: the external cache folders of installed apps.
package com.cleanmaster.junk.task;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import app.junk.scan.JunkScanCallback;
import junkdata.JunkFoundInfo;

public class SystemScanTask extends BaseScanTask {
    public final Context context;

    public SystemScanTask(Context context, JunkScanCallback callback) {
        super(callback, JunkFoundInfo.CACHE);
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        walk(new File(Environment.getExternalStorageDirectory(), "Android/data"));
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
            File cache = new File(app, "cache");
            if (cache.isDirectory() && isInstalled(context, app.getName())) {
                found(cache, JunkFoundInfo.CACHE);
            }
        }
    }

    @Override
    protected int match(File file) {
        return -1;
    }
}
