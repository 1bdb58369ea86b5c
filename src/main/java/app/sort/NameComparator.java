/*
 * Orders large files by name, alphabetically, ignoring case.
 */
package app.sort;

import com.dralarix.aier.beidou.ui.large.data.LargeFileEntity;

import java.util.Comparator;

/**
 * File name A to Z, case ignored.
 */
public final class NameComparator implements Comparator<LargeFileEntity> {

    public static final NameComparator INSTANCE = new NameComparator();

    @Override
    public int compare(LargeFileEntity a, LargeFileEntity b) {
        // "apple" sorts before "Banana"; a null fileName on a throws NullPointerException.
        return a.fileName.compareToIgnoreCase(b.fileName);
    }
}
