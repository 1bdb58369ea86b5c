/*
 * Holds one APK file's details for listing: app name, package, version, file and path, icon, size,
 * install state, selection flag and last-modified text.
 */
package com.dralarix.aier.beidou.ui.apk.data;

import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.Serializable;

public class ApkEntity implements Serializable {
    public String appName;
    public String packageName;
    public String version;
    public File file;
    public Drawable icon;
    public String path;
    public long appSize;
    public boolean selected;
    public boolean installed;
    public String lastModified;
    /**
     * toString uses the labels pkg, isSelected and isInstall for packageName, selected and
     * installed.
     */
    @Override
    public final String toString() {
        return "ApkEntity{" +
                "appName='" + appName + '\'' +
                ", pkg='" + packageName + '\'' +
                ", version='" + version + '\'' +
                ", file=" + file +
                ", icon=" + icon +
                ", path='" + path + '\'' +
                ", appSize=" + appSize +
                ", isSelected=" + selected +
                ", isInstall=" + installed +
                ", lastModified='" + lastModified + '\'' +
                '}';
    }
}
