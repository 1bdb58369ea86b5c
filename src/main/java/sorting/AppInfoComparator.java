/*
 * Orders AppPkgInfoEntity rows by appSize, descending, with appName as the tie-breaker, through
 * one shared instance that holds no state.
 */
package sorting;

import com.dralarix.aier.beidou.ui.apk.data.AppPkgInfoEntity;

import java.util.Comparator;

/**
 * Installed apps, largest first; apps of equal size by name.
 */
public final class AppInfoComparator implements Comparator<AppPkgInfoEntity> {

    public static final AppInfoComparator INSTANCE = new AppInfoComparator();

    @Override
    public int compare(AppPkgInfoEntity first, AppPkgInfoEntity second) {
        // The arguments are swapped for descending order. A result of zero means the sizes are
        // equal.
        int bySize = Long.compare(second.appSize, first.appSize);
        if (bySize != 0) {
            return bySize;
        }
        // String.valueOf turns a null name into the text "null" instead of throwing.
        return String.valueOf(first.appName).compareTo(String.valueOf(second.appName));
    }
}
