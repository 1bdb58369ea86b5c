/*
 * Receives the outcome of the storage permission request for PermitsActivity. Granted closes the
 * activity. A permanent refusal is saved to Prefs, set on the activity's deny field and shown in
 * its description text.
 */
package splash;

import app.permission.PermissionCallback;
import app.util.Prefs;

import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.splash.PermitsActivity;

import databinding.PermitsBinding;

/**
 * Answer to the storage request of PermitsActivity. Granted returns to the screen that opened it;
 * refused for good is kept under "denied", so the next tap on the button opens the app's settings
 * page instead of asking again.
 */
public final class PermitsCallback implements PermissionCallback {
    public final PermitsActivity activity;

    public PermitsCallback(PermitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean allGranted) {
        // When only part of the request is granted, nothing happens and the screen stays open.
        if (allGranted) {
            activity.finish();
        }
    }

    @Override
    public void onRefused() {
        // Stored in Prefs, so the refusal still holds after the app restarts.
        Prefs.put(activity, "denied", true);
        // The in-memory flag is set as well, so the open screen switches behaviour without
        // rereading Prefs.
        activity.deny = true;
        ((PermitsBinding) activity.binding).desc.setText(activity.getString(R.string.str_permiss_never, activity.getString(R.string.app_name)));
    }
}
