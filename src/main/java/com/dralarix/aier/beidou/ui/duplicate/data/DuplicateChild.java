/*
 * One file inside a duplicate group: its path, byte size, formatted last-modified text and a
 * selection flag, with a toString for logging.
 */
package com.dralarix.aier.beidou.ui.duplicate.data;

import java.io.File;
import java.io.Serializable;

public class DuplicateChild implements Serializable, Cloneable {
    public String detail;
    public boolean selected;
    public String path;
    public long size;
    public File file;

    @Override
    public final String toString() {
        return "path = " + path + " fileSize = " + size;
    }
}
