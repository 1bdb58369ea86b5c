/*
 * Sorts duplicate groups in place with one of four comparators chosen by an option code, and
 * totals the size of the groups marked selected; it also declares the callback type the scanner
 * stores.
 */
package com.dralarix.aier.beidou.ui.duplicate;

import com.google.common.reflect.j_2;
import com.dralarix.aier.beidou.ui.duplicate.data.DuplicateFather;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class DuplicateSorter extends j_2 {

    public DuplicateSorter() {
        super(1);
    }

    ///////////////////////////////////////////////////////////////////////////
    // methods
    ///////////////////////////////////////////////////////////////////////////

    public final long totalSelectedSize(List<DuplicateFather> data) {
        // Empty input returns 0; otherwise only groups with selected set add their totalSize.
        if (data.size() < 1) {
            return 0;
        }
        long sum = 0;
        for (DuplicateFather father : data) {
            if (father.selected) {
                sum += father.totalSize;
            }
        }
        return sum;
    }

    public final void sortDuplicates(List<DuplicateFather> dataSorter, int sortOption) {
        // Null or empty input leaves the list untouched.
        if (dataSorter == null || dataSorter.size() < 1) {
            return;
        }

        Comparator<DuplicateFather> comparator;

        switch (sortOption) {
            case 1: {
                comparator = sorting.ByNameComparator.INSTANCE;
                break;
            }
            case 2: {
                comparator = v4.BySizeComparator.INSTANCE;
                break;
            }
            case 3: {
                comparator = ordering.ByPathComparator.INSTANCE;
                break;
            }
            case 4: {
                comparator = sorting.ByDateComparator.INSTANCE;
                break;
            }
            // Any option outside 1 to 4 returns without sorting, so the list keeps its order.
            default:
                return;
        }
        // Collections.sort is stable, so groups that compare equal keep their relative order.
        Collections.sort(dataSorter, comparator);
    }

    public interface ScanResultCallback {
    }
}
