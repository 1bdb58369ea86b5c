/*
 * Orders duplicate groups by totalSize, descending, through one shared stateless instance.
 */
package v4;

import com.dralarix.aier.beidou.ui.duplicate.data.DuplicateFather;

import java.util.Comparator;

/**
 * Largest group first.
 */
public final class BySizeComparator implements Comparator<DuplicateFather> {

    public static final BySizeComparator INSTANCE = new BySizeComparator();

    @Override
    public int compare(DuplicateFather a, DuplicateFather b) {
        // Arguments are swapped to sort descending: for sizes 5 and 3, Long.compare(3, 5) is
        // negative, so 5 goes first; Long.compare also can't overflow as subtraction could.
        return Long.compare(b.totalSize, a.totalSize);
    }
}
