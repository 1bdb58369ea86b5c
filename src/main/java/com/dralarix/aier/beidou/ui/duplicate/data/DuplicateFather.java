/*
 * A group of files that share one MD5 digest; the scanner takes name and detail from the first
 * file found, and totalSize feeds the selected-size total.
 */
package com.dralarix.aier.beidou.ui.duplicate.data;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;

public class DuplicateFather implements Serializable, Cloneable {
    public String md5;

    public String name;

    public String detail;

    public boolean selected;

    public long totalSize;

    public CopyOnWriteArrayList<DuplicateChild> children = new CopyOnWriteArrayList<>();

    @Override
    public final String toString() {
        return "DuplicateFather{" +
                "md5='" + md5 + '\'' +
                ", childList=" + children +
                '}';
    }
}
