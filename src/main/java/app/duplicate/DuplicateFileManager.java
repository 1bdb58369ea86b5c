/*
 * Sums the size and count of the selected files in one duplicate group. Each method walks the
 * whole list once and skips unselected children.
 */
package app.duplicate;

import com.dralarix.aier.beidou.ui.duplicate.data.DuplicateChild;
import com.google.common.reflect.j_2;

import java.util.List;

/**
 * Presenter of DuplicateDetailsActivity: totals of the selected files of one group.
 */
public final class DuplicateFileManager extends j_2 {

    public DuplicateFileManager() {
        super(1);
    }

    public long getSelectedSize(List<DuplicateChild> files) {
        // A long sum keeps totals above 2 GB from overflowing. For example, sizes 100 and 200
        // selected and 50 unselected give 300, with a count of 2.
        long size = 0;
        for (DuplicateChild child : files) {
            if (child.selected) {
                size += child.size;
            }
        }
        return size;
    }

    public int getSelectedCount(List<DuplicateChild> files) {
        int count = 0;
        for (DuplicateChild child : files) {
            if (child.selected) {
                count++;
            }
        }
        return count;
    }
}
