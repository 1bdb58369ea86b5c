/*
 * Tests the storage-permission screen. Tapping its open button requests storage permissions, and
 * answer() feeds a result back through onRequestPermissionsResult, because Robolectric records the
 * request but never answers it. A grant finishes the screen. A denial changes the description to
 * the never-ask text, after which the same button opens the app's system settings page and
 * finishes.
 */
package com.dralarix.aier.beidou.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.dralarix.aier.beidou.R;

import databinding.PermitsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * The storage-permission screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PermitsActivityTest {

    /**
     * Answers the latest request with the same result for every permission asked, passing back its
     * request code, then runs whatever the callback posted to the main looper.
     */
    private static void answer(PermitsActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void grantedReturnsToTheJob() {
        PermitsActivity activity = Robolectric.buildActivity(PermitsActivity.class).setup().get();
        ((PermitsBinding) activity.binding).btnOpen.performClick();
        assertTrue(java.util.Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        // The shadow application is granted both permissions before the callback, so any check
        // made while the grant is handled finds them held.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedForGoodOpensTheAppSettingsPage() {
        PermitsActivity activity = Robolectric.buildActivity(PermitsActivity.class).setup().get();
        PermitsBinding binding = (PermitsBinding) activity.binding;
        binding.btnOpen.performClick();
        answer(activity, PackageManager.PERMISSION_DENIED);
        // After a denial, the description shows the str_permiss_never text with the app name
        // filled in.
        assertEquals(activity.getString(R.string.str_permiss_never, activity.getString(R.string.app_name)), binding.desc.getText().toString());

        // The second tap goes to settings instead of asking again.
        binding.btnOpen.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent points at this app through a package: URI.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertTrue(activity.isFinishing());
    }
}
