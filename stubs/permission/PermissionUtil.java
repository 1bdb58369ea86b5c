// Stand-in for the junk-clean SDK's permission helper.
package permission;

import android.content.Context;
import android.os.Process;

public final class PermissionUtil {

    private PermissionUtil() {
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
