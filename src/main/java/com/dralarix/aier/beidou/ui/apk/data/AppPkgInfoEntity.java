package com.dralarix.aier.beidou.ui.apk.data;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class AppPkgInfoEntity implements Serializable {

    public String appName;
    public String packageName;
    public String versionName;
    public boolean system;
    /**
     * App, data and cache sizes are kept separately as longs. Nothing here sums them.
     */
    public long appSize;
    public long dataSize;
    public long cacheSize;
    public Drawable icon;
    public String path;
    /**
     * Display texts of appSize and the cache size, filled with the storage stats.
     */
    public String appSizeText;
    public String cacheSizeText;
    public String dataTraffic;
    /**
     * Last use and install time, epoch milliseconds.
     */
    public long lastUseTime;
    public long installTime;
    /**
     * Marked for uninstall in the uninstall tab.
     */
    public boolean checked;

}
