/*
 * Two shared instances, DEFAULT_FILTER with mode 0 and ALT_FILTER with mode 1, filter File
 * listings. The mode-0 branch and the branch for every other mode of accept run the identical
 * test, so both instances accept the same files.
 */
package com.dralarix.aier.beidou.ui.picture;

import java.io.File;
import java.io.FileFilter;

public final class NonHiddenFileFilter implements FileFilter {

    public static final NonHiddenFileFilter DEFAULT_FILTER = new NonHiddenFileFilter(0);
    public static final NonHiddenFileFilter ALT_FILTER = new NonHiddenFileFilter(1);

    public final int mode;

    /**
     * Rejects hidden files whose name starts with a dot; accepts everything else.
     */
    @Override
    public final boolean accept(File file) {
        switch (mode) {
            case 0:
                if (file.getName().startsWith(".") && file.isHidden()) {
                    return false;
                }
                break;

            default:
                if (file.getName().startsWith(".") && file.isHidden()) {
                    return false;
                }
                break;
        }

        return true;
    }

    public NonHiddenFileFilter(int entities) {
        this.mode = entities;
    }


}
