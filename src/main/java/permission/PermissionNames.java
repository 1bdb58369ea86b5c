/*
 * Wraps varargs permission names in a growable list for code that needs a List.
 */
package permission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns permission name arrays into lists.
 */
public final class PermissionNames {

    public static List<String> asList(String... permissions) {
        // The copy lets callers add or remove names, which the fixed-size Arrays.asList view would
        // refuse.
        return new ArrayList<>(Arrays.asList(permissions));
    }
}
