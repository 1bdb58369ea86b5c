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

}
