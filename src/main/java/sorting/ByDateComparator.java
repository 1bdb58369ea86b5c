/*
 * Orders DuplicateFather groups by their detail text, latest first, through one shared instance
 * that holds no state.
 */
package sorting;

import com.dralarix.aier.beidou.ui.duplicate.data.DuplicateFather;

import java.util.Comparator;

/**
 * Newest group first (detail is "yyyy-MM-dd HH:mm:ss", so text order is time order).
 */
public final class ByDateComparator implements Comparator<DuplicateFather> {

    public static final ByDateComparator INSTANCE = new ByDateComparator();

    @Override
    public int compare(DuplicateFather a, DuplicateFather b) {
        // Comparing b to a reverses the natural text order, which puts the later date first.
        return b.detail.compareTo(a.detail);
    }
}
