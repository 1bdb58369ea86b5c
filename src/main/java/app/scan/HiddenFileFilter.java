/*
 * Accepts every file except one whose name starts with a dot and which the file system also
 * reports as hidden.
 */
package app.scan;

import java.io.File;
import java.io.FileFilter;

/**
 * 隐藏文件过滤
 */
public final class HiddenFileFilter implements FileFilter {
    
    public static final HiddenFileFilter INSTANCE = new HiddenFileFilter();
    
    @Override
    public final boolean accept(File pathname) {
        return !pathname.getName().startsWith(".") || !pathname.isHidden();
    }
}
