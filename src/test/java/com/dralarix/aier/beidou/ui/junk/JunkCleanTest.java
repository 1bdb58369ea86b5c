/*
 * Drives junk cleaning from the home page, with the scan's AsyncTask work held in a
 * PausedExecutorService so each test decides when it runs. freshProcess drops the JunkManager
 * singleton and clears the junk table, so no state carries over from an earlier test. Each test
 * makes files in a cache, log and Download folder, builds MainActivity (which starts the scan),
 * runs queued tasks until the scan ends, and opens JunkCleanActivity from the junk card. Group
 * sizes are read from the junk RecyclerView; cleaning finishes the junk screen and opens the
 * result page, whose text states the size freed.
 */
package com.dralarix.aier.beidou.ui.junk;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.animpage.LottieAnimActivity;
import com.dralarix.aier.beidou.ui.main.MainActivity;
import com.dralarix.aier.beidou.ui.resultpage.AllResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import dbprovider.DatabaseProvider;
import testing.AppTesting;

import static testing.AppTesting.follow;
import static testing.AppTesting.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Junk scan from the home page, choosing categories, cleaning.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {
    /** The SDK's scan tasks run only when the test lets them, so the scan is seen in progress. */
    final PausedExecutorService scans = new PausedExecutorService();
    /**
     * Kept so the After method can take the scan page through the rest of its lifecycle.
     */
    ActivityController<LottieAnimActivity> scanPage;

    @Before
    public void freshProcess() {
        // With the singleton cleared, the next MainActivity builds a new JunkManager and starts a
        // new scan.
        JunkManager.instance = null;
        // Rows saved by an earlier test's scan would otherwise appear in this test's groups.
        DatabaseProvider.getInstance().getDatabase(RuntimeEnvironment.getApplication()).junkFileDao().clear();
        // Must run before MainActivity is built; otherwise the scan's tasks go to the default
        // executor and finish out of the test's control.
        ShadowPausedAsyncTask.overrideExecutor(scans);
    }

    @After
    public void stopScanPage() {
        if (scanPage != null) {
            // Pause, stop and destroy in lifecycle order, so the scan page ends even when a test
            // fails midway.
            scanPage.pause().stop().destroy();
        }
    }

    @Test
    public void homeCardScansGroupsAndCleansTheChosenJunk() throws Exception {
        AppTesting.grantStorage();
        // The parent is the cache folder itself, which is what the test checks after cleaning.
        File cache = AppTesting.makeFile("Android/data/com.example.app/cache/img.bin", 2048).getParentFile();
        File log = AppTesting.makeFile("logs/app.log", 1000);
        File apk = AppTesting.makeFile("Download/old.apk", 3000);

        // The home page starts the scan; the junk card opens the junk screen, which shows the scan page meanwhile.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idle turns false once the home page has started the scan.
        AppTesting.idleUntil(() -> !JunkManager.instance.idle);
        main.findViewById(R.id.btn_clear).performClick();
        JunkCleanActivity clean = follow(main, JunkCleanActivity.class);
        // While the scan is still running, the junk screen starts the animation page.
        Intent scanning = shadowOf(clean).getNextStartedActivity();
        assertEquals(LottieAnimActivity.class.getName(), scanning.getComponent().getClassName());
        scanPage = Robolectric.buildActivity(LottieAnimActivity.class, scanning).setup();

        // The scan ends: the page closes and the junk is grouped by category with sizes.
        AppTesting.idleUntil(() -> {
            // Runs queued scan tasks on every poll so the scan can progress; the animation page
            // finishes when the scan ends.
            scans.runAll();
            return scanPage.get().isFinishing();
        });
        RecyclerView groups = clean.findViewById(R.id.junk_clean_recycler);
        // Groups by position: 0 is the cache at 2048 bytes, 1 the logs at 1000, 2 an empty group,
        // 4 the APK at 3000; position 3 is not checked.
        assertEquals(CacheLogWriter.formatSize(2048), groupSize(groups, 0));
        assertEquals(CacheLogWriter.formatSize(1000), groupSize(groups, 1));
        assertEquals(CacheLogWriter.formatSize(0), groupSize(groups, 2));
        assertEquals(CacheLogWriter.formatSize(3000), groupSize(groups, 4));
        TextView button = clean.findViewById(R.id.junk_clean_btn);
        // The total is 2048 + 1000 + 0 + 3000 = 6048 bytes.
        assertEquals(clean.getString(R.string.str_key_clean) + CacheLogWriter.formatSize(6048), button.getText().toString());

        // Leaving the logs out lowers the total; cleaning deletes the rest and shows the result.
        row(groups, 1).findViewById(R.id.junk_item_select_ic).performClick();
        assertEquals(clean.getString(R.string.str_key_clean) + CacheLogWriter.formatSize(5048), button.getText().toString());
        button.performClick();
        // Cleaning ends by finishing the junk screen, so that is the signal the deletes are done.
        AppTesting.idleUntil(clean::isFinishing);
        assertFalse(cache.exists());
        assertFalse(apk.exists());
        assertTrue(log.exists());
        AllResultActivity result = follow(clean, AllResultActivity.class);
        // After the result page, the next activity the junk screen started is the animation page.
        assertEquals(LottieAnimActivity.class.getName(), shadowOf(clean).getNextStartedActivity().getComponent().getClassName());
        assertEquals(result.getString(R.string.all_result_des) + CacheLogWriter.formatSize(5048),
                ((TextView) result.findViewById(R.id.all_result_des2)).getText().toString());
    }

    @Test
    public void cleaningEverythingReportsTheWholeSizeAndLeavesNothingListed() throws Exception {
        AppTesting.grantStorage();
        File log = AppTesting.makeFile("logs/app.log", 1000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the 1000-byte log exists, so it is the whole selection.
        JunkCleanActivity clean = openAfterScan(main);

        clean.findViewById(R.id.junk_clean_btn).performClick();
        AppTesting.idleUntil(clean::isFinishing);
        assertFalse(log.exists());
        AllResultActivity result = follow(clean, AllResultActivity.class);
        assertEquals(result.getString(R.string.all_result_des) + CacheLogWriter.formatSize(1000),
                ((TextView) result.findViewById(R.id.all_result_des2)).getText().toString());

        // The next visit finds nothing left to clean.
        JunkCleanActivity again = openAfterScan(main);
        assertEquals(View.VISIBLE, again.findViewById(R.id.junk_clean_empty).getVisibility());
    }

    @Test
    public void leavingOutOneFileOfAGroupKeepsTheOtherGroupsChosen() throws Exception {
        AppTesting.grantStorage();
        File cache = AppTesting.makeFile("Android/data/com.example.app/cache/img.bin", 2048).getParentFile();
        File log = AppTesting.makeFile("logs/app.log", 1000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JunkCleanActivity clean = openAfterScan(main);
        RecyclerView groups = clean.findViewById(R.id.junk_clean_recycler);

        // The log group opens; its file is left out.
        row(groups, 1).performClick();
        assertEquals(log.getPath(), ((TextView) row(groups, 2).findViewById(R.id.junk_item_title_path)).getText().toString());
        // Unticking that single file takes off its 1000 bytes, 2048 + 1000 − 1000 = 2048, while
        // the cache group stays chosen.
        row(groups, 2).findViewById(R.id.junk_item_select_ic).performClick();
        TextView button = clean.findViewById(R.id.junk_clean_btn);
        assertEquals(clean.getString(R.string.str_key_clean) + CacheLogWriter.formatSize(2048), button.getText().toString());
        button.performClick();
        AppTesting.idleUntil(clean::isFinishing);
        assertFalse(cache.exists());
        assertTrue(log.exists());
    }

    /**
     * The same junk_item_select_ic view shows the group's size and toggles its selection.
     */
    static String groupSize(RecyclerView groups, int position) {
        return ((TextView) row(groups, position).findViewById(R.id.junk_item_select_ic)).getText().toString();
    }

    /** Waits for the home page's scan to end, then opens the junk screen from the junk card. */
    private JunkCleanActivity openAfterScan(MainActivity main) {
        // Runs queued tasks on each poll until the manager has results waiting to show.
        AppTesting.idleUntil(() -> {
            scans.runAll();
            return JunkManager.instance.showPending;
        });
        main.findViewById(R.id.btn_clear).performClick();
        JunkCleanActivity clean = follow(main, JunkCleanActivity.class);
        // Idles so the screen has bound its list before the test reads it.
        ShadowLooper.idleMainLooper();
        return clean;
    }
}
