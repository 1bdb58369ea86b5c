/*
 * FileFilter that rejects an entry only when its name starts with a dot and the file system also
 * reports it hidden. Both constants behave the same, because every mode reaches the same branch.
 */
package app.apkmanager;

import java.io.File;
import java.io.FileFilter;

/**
 * 文件过滤
 */
public final class HiddenFileFilter implements FileFilter {

    /**
     * 忽略隐藏文件
     */
    public static final HiddenFileFilter EXCLUDE_HIDDEN = new HiddenFileFilter(0);
    /**
     * 同样忽略隐藏文件
     */
    public static final HiddenFileFilter EXCLUDE_HIDDEN_ALT = new HiddenFileFilter(1);
    public final int mode;

    public HiddenFileFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean accept(File file) {
        // Mode 0, mode 1 and any other value all return from this one branch.
        switch (mode) {
            case 0:
            default: {
                //跳过以.开头的隐藏文件
                return !(file.getName().startsWith(".") && file.isHidden());
            }
        }
    }
}
