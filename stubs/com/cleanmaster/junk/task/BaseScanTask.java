// Stand-in for the junk-clean SDK: the walk its scan tasks share. A task goes through external storage,
// reports each file or folder its rule matches to the app's callback (a matched folder as a whole, from
// the worker thread) and, on the main thread, tells the callback that its category is done.
package com.cleanmaster.junk.task;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import app.junk.scan.JunkScanCallback;
import junkdata.JunkFoundInfo;

public abstract class BaseScanTask extends AsyncTask<Void, Void, Void> {
    public static final Set<String> CACHE_FOLDERS = new HashSet<>(Arrays.asList("cache", ".cache", "caches"));
    public static final Set<String> THUMBNAIL_FOLDERS = new HashSet<>(Arrays.asList(".thumbnails", "thumbnails"));
    public static final Set<String> AD_FOLDERS = new HashSet<>(Arrays.asList(
            "ad", "ads", ".ad", ".ads", "adcache", "ad_cache", "splashad", "splash_ad"));
    public static final Set<String> LOG_FOLDERS = new HashSet<>(Arrays.asList("log", "logs"));

    public volatile boolean cancelled;
    public final JunkScanCallback callback;
    /** The category reported as done when the walk ends, or -1 for none. */
    public final int category;

    protected BaseScanTask(JunkScanCallback callback, int category) {
        this.callback = callback;
        this.category = category;
    }

    /** The junk category of this file or folder, or -1 to pass it by (a folder is then walked). */
    protected abstract int match(File file);

    @Override
    protected Void doInBackground(Void... params) {
        walk(Environment.getExternalStorageDirectory());
        return null;
    }

    protected void walk(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (cancelled || isCancelled()) {
                return;
            }
            int type = match(child);
            if (type >= 0) {
                found(child, type);
            } else if (child.isDirectory() && !isJunkFolder(child)) {
                walk(child);
            }
        }
    }

    protected void found(File file, int type) {
        File parent = file.getParentFile();
        String title = file.isDirectory() && parent != null ? parent.getName() + "/" + file.getName() : file.getName();
        callback.onJunkItemFound(new JunkFoundInfo(title, file.getAbsolutePath(), sizeOf(file), type));
    }

    @Override
    protected void onPostExecute(Void result) {
        if (category >= 0) {
            callback.onScanFinished(category);
        }
    }

    protected static String lowerName(File file) {
        return file.getName().toLowerCase(Locale.ROOT);
    }

    /** Folders that some task reports as a whole; the others do not walk into them, so nothing counts twice. */
    public static boolean isJunkFolder(File dir) {
        String name = lowerName(dir);
        return CACHE_FOLDERS.contains(name) || THUMBNAIL_FOLDERS.contains(name) || AD_FOLDERS.contains(name);
    }

    public static boolean isEmptyFolder(File file) {
        String[] names = file.list();
        return file.isDirectory() && names != null && names.length == 0;
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
