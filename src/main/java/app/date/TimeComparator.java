/*
 * Orders large files by lastModifiedDate descending by comparing b against a; INSTANCE is a
 * shared, stateless comparator.
 */
package app.date;

import com.dralarix.aier.beidou.ui.large.data.LargeFileEntity;

import java.util.Comparator;

/**
 * Newest file first (lastModifiedDate is "yyyy-MM-dd HH:mm:ss", so text order is time order).
 */
public final class TimeComparator implements Comparator<LargeFileEntity> {

    public static final TimeComparator INSTANCE = new TimeComparator();

    @Override
    public int compare(LargeFileEntity a, LargeFileEntity b) {
        // A null date here throws NullPointerException.
        return b.lastModifiedDate.compareTo(a.lastModifiedDate);
    }
}
