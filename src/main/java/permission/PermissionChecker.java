/*
 * Checks a list of permission names against the current grant state through ContextCompat and
 * answers true only when none is missing.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Tells whether runtime permissions are granted.
 */
public final class PermissionChecker {

    /**
     * True when every permission in the list is granted (an empty list counts as granted).
     */
    public static boolean isGranted(Context context, List<String> permissions) {
        // The loop returns at the first permission that is not granted, so the remaining ones are
        // never queried.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
