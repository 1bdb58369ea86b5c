/*
 * Requests runtime permissions for a ComponentActivity and reports one outcome to a
 * PermissionCallback. When everything is already granted, request answers at once. Otherwise it
 * registers a one-off launcher with the activity's result registry, launches it, and unregisters
 * it when the answer arrives. deliver then re-checks the grants and tells a permanent refusal
 * apart from an ordinary denial. Call permissions(...) before request, since request reads the
 * array set there.
 */
package app.permission;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import permission.PermissionChecker;
import permission.PermissionNames;

/**
 * Asks the system for runtime permissions on behalf of an activity and hands the answer to a
 * {@link PermissionCallback}. Already granted permissions are answered at once, without a dialog.
 */
public final class PermissionRequester {

    /**
     * Gives each registration a unique registry key such as "permission_request_0", then "_1", so
     * two pending requests never share a key.
     */
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    public final ComponentActivity activity;

    /**
     * Starts as an empty array rather than null, so request and deliver can pass it to
     * PermissionNames.asList without a null check.
     */
    public String[] permissions = new String[0];

    public PermissionRequester(ComponentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequester permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Launches the request. The answer arrives through the activity's result registry; the
     * one-off registration is dropped as soon as it has been delivered.
     */
    @SuppressWarnings("unchecked")
    public void request(PermissionCallback callback) {
        if (PermissionChecker.isGranted(activity, PermissionNames.asList(permissions))) {
            callback.onResult(true);
            return;
        }
        // The one-element array lets the result lambda reach the launcher that is being assigned,
        // so the launcher can unregister itself.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("permission_request_" + NEXT_KEY.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    // This register overload is not tied to a lifecycle, so the registration stays
                    // until it is unregistered by hand here.
                    launcher[0].unregister();
                    deliver(result, callback);
                });
        launcher[0].launch(permissions);
    }

    private void deliver(Map<String, Boolean> result, PermissionCallback callback) {
        // Grants are re-checked on the activity instead of read from the result map, so only the
        // system's current state decides onResult(true).
        if (PermissionChecker.isGranted(activity, PermissionNames.asList(permissions))) {
            callback.onResult(true);
            return;
        }
        // After a request, a denied permission whose rationale the system no longer wants shown
        // is denied for good.
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            // The first denied entry whose rationale is no longer wanted makes the whole outcome
            // onRefused. For example, CAMERA denied with the never-ask option ends here, even if
            // other permissions were only denied once.
            if (!entry.getValue() && !ActivityCompat.shouldShowRequestPermissionRationale(activity, entry.getKey())) {
                callback.onRefused();
                return;
            }
        }
        callback.onResult(false);
    }
}
