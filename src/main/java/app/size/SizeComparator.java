/*
 * Orders large files by size, largest first.
 */
package app.size;

import com.dralarix.aier.beidou.ui.large.data.LargeFileEntity;

import java.util.Comparator;

/**
 * Largest file first.
 */
public final class SizeComparator implements Comparator<LargeFileEntity> {

    public static final SizeComparator INSTANCE = new SizeComparator();

    @Override
    public int compare(LargeFileEntity a, LargeFileEntity b) {
        // The arguments are swapped to sort in descending order, and Long.compare avoids
        // subtraction overflow. For 5 MB against 2 MB, it gives Long.compare(2 MB, 5 MB) = -1, so
        // the 5 MB file comes first.
        return Long.compare(b.fileSize, a.fileSize);
    }
}
