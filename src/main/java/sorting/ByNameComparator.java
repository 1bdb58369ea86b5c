/*
 * Orders DuplicateFather groups by name without regard to letter case, through one shared instance
 * that holds no state.
 */
package sorting;

import com.dralarix.aier.beidou.ui.duplicate.data.DuplicateFather;

import java.util.Comparator;

/**
 * Group name A to Z, case ignored.
 */
public final class ByNameComparator implements Comparator<DuplicateFather> {

    public static final ByNameComparator INSTANCE = new ByNameComparator();

    @Override
    public int compare(DuplicateFather a, DuplicateFather b) {
        // Names equal apart from case compare as equal.
        return a.name.compareToIgnoreCase(b.name);
    }
}
