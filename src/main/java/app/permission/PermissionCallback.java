package app.permission;

/**
 * Outcome of one {@link PermissionRequester#request} call. Exactly one method is called.
 */
public interface PermissionCallback {

    /**
     * allGranted is true when every asked permission is granted, false when some were denied but
     * may be asked for again.
     */
    void onResult(boolean allGranted);

    /**
     * Some permission is denied for good: the system no longer shows its dialog, only the app's
     * settings page can grant it.
     */
    void onRefused();
}
