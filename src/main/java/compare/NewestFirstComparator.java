/*
 * Sorts DeepCleanItem values by their date strings in reverse text order. It uses one shared
 * instance, since the comparator keeps no state.
 */
package compare;

import model.DeepCleanItem;

import java.util.Comparator;

/**
 * Newest file first (date is "yyyy-MM-dd HH:mm:ss", so text order is time order).
 */
public final class NewestFirstComparator implements Comparator<DeepCleanItem> {

    public static final NewestFirstComparator INSTANCE = new NewestFirstComparator();

    @Override
    public int compare(DeepCleanItem a, DeepCleanItem b) {
        // Calling compareTo on b instead of a flips String order, so the larger date comes first.
        // Equal dates give 0, and a null item or null date throws.
        return b.date.compareTo(a.date);
    }
}
