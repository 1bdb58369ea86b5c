/*
 * Orders DeepCleanItem entries by their date text, in ascending order, through one shared instance
 * that holds no state.
 */
package sort;

import model.DeepCleanItem;

import java.util.Comparator;

/**
 * Oldest file first (date is "yyyy-MM-dd HH:mm:ss", so text order is time order).
 */
public final class OldestFirstComparator implements Comparator<DeepCleanItem> {

    public static final OldestFirstComparator INSTANCE = new OldestFirstComparator();

    @Override
    public int compare(DeepCleanItem a, DeepCleanItem b) {
        // Ascending order: the earlier of two date strings comes first. A null date throws.
        return a.date.compareTo(b.date);
    }
}
