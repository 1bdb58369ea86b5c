/*
 * Starts the scan animation screen from another activity, taps its back button twice under
 * Robolectric and checks the confirmation dialog each time: cancel closes only the dialog, while
 * confirm closes both screens.
 */
package com.dralarix.aier.beidou.ui.animpage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.set.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OutFuncDialogTest {

    /** Back during a scan asks first: cancel stays on the scan, confirm leaves it and the page it came from. */
    @Test
    public void backDuringScanAsksBeforeLeaving() {
        Activity from = Robolectric.buildActivity(AboutActivity.class).setup().get();
        LottieAnimActivity.start(from, "junk_scanning", LottieAnimActivity.TYPE_SCAN);
        // The intent is taken from the launching activity, so the scan screen is built with the
        // extras that start put in.
        Intent intent = shadowOf(from).getNextStartedActivity();
        LottieAnimActivity scan = Robolectric.buildActivity(LottieAnimActivity.class, intent).setup().get();

        scan.findViewById(R.id.set_back).performClick();
        // Idling lets posted work run so the dialog is showing before it is fetched.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(scan.isFinishing());

        scan.findViewById(R.id.set_back).performClick();
        ShadowLooper.idleMainLooper();
        // Fetched again so the test acts on whatever dialog the second press shows.
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(scan.isFinishing());
        assertTrue(from.isFinishing());
    }
}
