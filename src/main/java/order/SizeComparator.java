/*
 * Sorts DeepCleanItem entries by their size field, largest first, through one shared instance that
 * holds no state.
 */
package order;

import model.DeepCleanItem;

import java.util.Comparator;

/**
 * Largest file first.
 */
public final class SizeComparator implements Comparator<DeepCleanItem> {

    public static final SizeComparator INSTANCE = new SizeComparator();

    @Override
    public int compare(DeepCleanItem a, DeepCleanItem b) {
        // The arguments are swapped to get descending order, and Long.compare avoids the overflow
        // that subtracting sizes could hit.
        return Long.compare(b.size, a.size);
    }
}
