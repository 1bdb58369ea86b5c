/*
 * Robolectric tests of the settings screens. SettingActivity's list rows open WebViewActivity with
 * links read from Prefs, its privacy row opens PermissionActivity, and revoking consent clears the
 * agreement flag and finishes every open screen. PermissionActivity shows each permission's state,
 * sends the user to the matching system page and shows the new state after a resume. AboutActivity
 * shows the version. Started activities are read from the application's record, so each click's
 * intent is checked before the next click.
 */
package com.dralarix.aier.beidou.ui.set;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.net.RequestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.security.Permission;

import app.util.Prefs;
import testing.AppTesting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Used to read and write Prefs and to read the intents started by any screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The two list rows open the pages the Mine tab stored from the server; the privacy row opens the permissions. */
    @Test
    public void settingRowsOpenTheirPages() throws Exception {
        AppTesting.startServer();
        String host = System.getProperty(RequestServer.HOST_PROPERTY);
        // Stored under the same keys the Mine tab fills from the server, so the settings screen
        // finds them without the Mine tab having run.
        Prefs.put(app, "personal_information_express_url", host + "pages/personal-information.html");
        Prefs.put(app, "tripartite_message_express_url", host + "pages/third-party-sharing.html");
        Activity settings = setting();

        assertLoads(settings, R.id.layout_personal_information_list, host + "pages/personal-information.html");
        assertLoads(settings, R.id.layout_third_information_list, host + "pages/third-party-sharing.html");
        settings.findViewById(R.id.layout_private_set).performClick();
        // The privacy row starts PermissionActivity, read as the next started intent.
        assertEquals(PermissionActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.go_back).performClick();
        assertTrue(settings.isFinishing());
    }

    /** Before the server's links are stored, the list rows open nothing. */
    @Test
    public void rowWithoutStoredUrlOpensNothing() {
        // No links are stored, so both clicks must start nothing and the record of started
        // activities stays empty.
        Activity settings = setting();
        settings.findViewById(R.id.layout_personal_information_list).performClick();
        settings.findViewById(R.id.layout_third_information_list).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Each permission row shows its state, opens its system page and shows the new state on return. */
    @Test
    public void permissionRowsShowAndChangeState() {
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        Activity activity = controller.get();
        TextView storage = activity.findViewById(R.id.storage_btn);
        TextView usage = activity.findViewById(R.id.app_usage_btn);
        // Before any grant both rows show str_open.
        assertEquals(app.getString(R.string.str_open), storage.getText().toString());
        assertEquals(app.getString(R.string.str_open), usage.getText().toString());

        storage.performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The storage row opens the system details page for this app's own package.
        assertEquals("package:" + app.getPackageName(), details.getDataString());
        usage.performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // Access changes only while the user is away, so both grants are made here and picked up
        // on the resume below.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager usageStats = shadowOf(app.getSystemService(UsageStatsManager.class));
        // Adds a usage record for this package covering the last minute, so a query for the app's
        // recent usage returns a record.
        usageStats.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder
                .newBuilder().setPackageName(app.getPackageName()).setFirstTimeStamp(now - 60000)
                .setLastTimeStamp(now - 1000).build());
        controller.pause().resume();
        // After the resume both rows show str_already_open.
        assertEquals(app.getString(R.string.str_already_open), storage.getText().toString());
        assertEquals(app.getString(R.string.str_already_open), usage.getText().toString());
    }

    @Test
    public void aboutShowsVersion() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.go_back).performClick();
        assertTrue(about.isFinishing());
    }

    /** Revoking consent clears the flag and closes every screen; the process exit is held back for the test run. */
    @Test
    public void revokeClearsConsentAndClosesApp() {
        // Set to true so that false afterwards proves the revoke wrote it.
        Prefs.put(app, "isReadAgreement", true);
        // A second screen open alongside settings checks that the revoke finishes every screen,
        // not only the one clicked.
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Activity settings = setting();
        settings.findViewById(R.id.layout_revocation_private).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        SecurityManager before = System.getSecurityManager();
        // Installed only for the continue click, so a System.exit call throws instead of ending
        // the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Carries the exit status in the message.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.findViewById(R.id.btn_continue).performClick();
        } finally {
            System.setSecurityManager(before);
        }
        // Read with true as the default, so only a stored false passes.
        assertFalse((Boolean) Prefs.get(app, "isReadAgreement", true));
        assertTrue(settings.isFinishing());
        assertTrue(about.isFinishing());
        assertFalse(dialog.isShowing());
    }

    private Activity setting() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private void assertLoads(Activity settings, int rowId, String url) {
        settings.findViewById(rowId).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        // Nothing launches the started intent here, so WebViewActivity is built from it directly
        // and the WebView's last loaded URL is compared.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        page.findViewById(R.id.go_back).performClick();
        assertTrue(page.isFinishing());
    }
}
