/*
 * Orders DeepCleanItem entries by name without regard to letter case, through one shared instance
 * that holds no state.
 */
package sort;

import model.DeepCleanItem;

import java.util.Comparator;

/**
 * File name A to Z, case ignored.
 */
public final class NameComparator implements Comparator<DeepCleanItem> {

    public static final NameComparator INSTANCE = new NameComparator();

    @Override
    public int compare(DeepCleanItem a, DeepCleanItem b) {
        // Names that differ only in case compare as equal, so their relative order is left to the
        // sort.
        return a.name.compareToIgnoreCase(b.name);
    }
}
