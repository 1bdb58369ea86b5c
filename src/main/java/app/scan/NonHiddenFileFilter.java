/*
 * FileFilter that rejects an entry only when its name starts with a dot and File.isHidden also
 * reports it hidden. The four shared instances differ only in mode, and every branch of accept
 * applies the same test, so mode never changes the result.
 */
package app.scan;

import java.io.File;
import java.io.FileFilter;

public final class NonHiddenFileFilter implements FileFilter {
    public final int mode;

    public static final NonHiddenFileFilter FILTER_0 = new NonHiddenFileFilter(0);
    public static final NonHiddenFileFilter FILTER_1 = new NonHiddenFileFilter(1);
    public static final NonHiddenFileFilter FILTER_2 = new NonHiddenFileFilter(2);
    public static final NonHiddenFileFilter FILTER_3 = new NonHiddenFileFilter(3);

    @Override
    public final boolean accept(File pathname) {
        switch (this.mode) {
            case 0:
                // An entry passes if either condition fails, so a dot-named entry for which
                // isHidden returns false is still accepted.
                return !pathname.getName().startsWith(".") || !pathname.isHidden();
            case 1:
                return !pathname.getName().startsWith(".") || !pathname.isHidden();
            case 2:
                return !pathname.getName().startsWith(".") || !pathname.isHidden();
            default:
                return !pathname.getName().startsWith(".") || !pathname.isHidden();
        }
    }

    public NonHiddenFileFilter(int mode) {
        this.mode = mode;
    }
}
