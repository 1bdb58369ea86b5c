/*
 * Orders DuplicateFather groups by the path of the first entry in each group's children list,
 * using one shared instance that holds no state.
 */
package ordering;

import com.dralarix.aier.beidou.ui.duplicate.data.DuplicateFather;

import java.util.Comparator;

/**
 * Path of the group's first file, A to Z.
 */
public final class ByPathComparator implements Comparator<DuplicateFather> {

    public static final ByPathComparator INSTANCE = new ByPathComparator();

    @Override
    public int compare(DuplicateFather a, DuplicateFather b) {
        // Each group must have at least one child, or get(0) throws. This is a plain compareTo, so
        // upper-case paths sort before lower-case ones.
        return a.children.get(0).path.compareTo(b.children.get(0).path);
    }
}
