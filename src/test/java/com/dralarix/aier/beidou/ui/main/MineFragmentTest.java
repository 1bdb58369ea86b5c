package com.dralarix.aier.beidou.ui.main;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.net.RequestServer;
import com.dralarix.aier.beidou.ui.duplicate.DuplicateFileActivity;
import com.dralarix.aier.beidou.ui.junk.JunkCleanActivity;
import com.dralarix.aier.beidou.ui.picture.PictureActivity;
import com.dralarix.aier.beidou.ui.set.AboutActivity;
import com.dralarix.aier.beidou.ui.set.SettingActivity;
import com.dralarix.aier.beidou.ui.set.WebViewActivity;
import com.dralarix.aier.beidou.ui.splash.PermitsActivity;
import com.dralarix.aier.beidou.ui.subscribe.GoodsActivity;
import com.dralarix.aier.beidou.ui.subscribe.OrderListActivity;
import com.dralarix.aier.beidou.ui.virus.VirusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.util.Prefs;
import testing.AppTesting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Shared by the pref and started-intent helpers, so both read the same application's state.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The Mine tab of the main screen: user id and banner from the server, every row's screen, the phone dialog. */
    @Test
    public void mineTabShowsServerDataAndOpensEachRow() throws Exception {
        AppTesting.grantStorage();
        // The server must be running before the activity is built, because the Mine tab's requests
        // fill the preferences waited on below.
        AppTesting.startServer();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity activity = controller.get();
        activity.findViewById(R.id.tab_mine).performClick();
        ShadowLooper.idleMainLooper();
        // pref returns "" when a key is missing, so the wait ends only once all four values have
        // been stored.
        AppTesting.idleUntil(() -> !pref("userId").isEmpty() && !pref("tel").isEmpty()
                && !pref("personal_information_express_url").isEmpty()
                && !pref("tripartite_message_express_url").isEmpty());
        assertEquals("400-800-1234", pref("tel"));
        assertEquals(server() + "pages/personal-information.html", pref("personal_information_express_url"));
        assertEquals(server() + "pages/third-party-sharing.html", pref("tripartite_message_express_url"));

        // Pausing and resuming makes the tab show the stored user id, which was only written after
        // its first resume.
        controller.pause().resume();
        assertEquals("10001", ((TextView) activity.findViewById(R.id.tv_ID)).getText().toString());

        assertOpens(activity, R.id.iv_setting, SettingActivity.class);
        assertOpens(activity, R.id.garbage_layout, JunkCleanActivity.class);
        assertOpens(activity, R.id.duplicate_picture, PictureActivity.class);
        assertOpens(activity, R.id.duplicate_file, DuplicateFileActivity.class);
        assertOpens(activity, R.id.virus_killing, VirusActivity.class);
        assertOpens(activity, R.id.order_manager, OrderListActivity.class);
        assertOpens(activity, R.id.user_protocol, WebViewActivity.class);
        assertOpens(activity, R.id.privacy_policy, WebViewActivity.class);
        assertOpens(activity, R.id.about_us, AboutActivity.class);
        assertOpens(activity, R.id.vip, GoodsActivity.class);

        activity.findViewById(R.id.contact_customer_service).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("400-800-1234", ((TextView) dialog.findViewById(R.id.tv_tel)).getText().toString());
        // The copy button is checked through the system clipboard, whose first item must hold the
        // same number as the dialog.
        dialog.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("400-800-1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Without storage permission the scan rows lead to the permission screen. */
    @Test
    public void scanRowsWithoutPermissionOpenPermits() throws Exception {
        // Storage is never granted in this test, so both scan rows must open the permission screen
        // and not their own screens.
        AppTesting.startServer();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_mine).performClick();
        ShadowLooper.idleMainLooper();
        assertOpens(activity, R.id.garbage_layout, PermitsActivity.class);
        assertOpens(activity, R.id.duplicate_file, PermitsActivity.class);
    }

    /**
     * Clicks a row, runs the posted work and pops the next started intent; if the row started
     * nothing, next is null and the test fails there.
     */
    private void assertOpens(Activity activity, int rowId, Class<?> screen) {
        activity.findViewById(rowId).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    private String pref(String key) {
        // The stored value is cast to String, with "" as the default for a missing key.
        return (String) Prefs.get(app, key, "");
    }

    private static String server() {
        // The expected page URLs are this host value with "pages/..." appended, so they match only
        // if the app built its links the same way.
        return System.getProperty(RequestServer.HOST_PROPERTY);
    }
}
