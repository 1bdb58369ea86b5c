package permission;

import android.Manifest;

/**
 * Permission sets the app asks for together.
 */
public final class PermissionGroups {

    /**
     * Reading and deleting files on shared storage.
     */
    public static final String[] STORAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
