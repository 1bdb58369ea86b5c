/*
 * Drives the download cleaner end to end under Robolectric, opening it the way a user would, by
 * clicking the first home tile and building the activity from the intent that click started. setUp
 * puts three files of different sizes and modification times under Download, one of them in the
 * WeiXin subfolder. Each test waits for a tab's page fragment to finish reading its folder, then
 * lays out the page's RecyclerView so its rows exist and reads or taps them by position.
 * openFromHomeTile sets the activity field, so it must run before page or sortBy.
 */
package com.dralarix.aier.beidou.ui.download;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import testing.AppTesting;

import static testing.AppTesting.text;
import static testing.AppTesting.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The download cleaner as opened from its home tile: one tab per download folder found.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadCleanActivityTest {

    /**
     * One mebibyte in bytes; the files are 2, 3 and 1 MiB, which gives the button labels 3.00MB
     * for one row and 6.00MB for all three.
     */
    private static final long MIB = 1024 * 1024;

    private DownloadCleanActivity activity;
    private File report;
    private File photo;

    @Before
    public void setUp() throws Exception {
        AppTesting.grantStorage();
        // app.apk gets the oldest time, report.pdf the middle one and photo.jpg the newest, so
        // newest-first lists photo, report, app and oldest-first lists the reverse.
        AppTesting.makeFile("Download/app.apk", 2 * MIB).setLastModified(1609459200000L); // 2021
        // Kept in a field so the test can check on disk that the delete removed it.
        report = AppTesting.makeFile("Download/report.pdf", 3 * MIB);
        report.setLastModified(1640995200000L); // 2022
        // A file in the WeiXin subfolder gets its own tab and is also counted in the all-downloads
        // tab, so that tab shows 3 files.
        photo = AppTesting.makeFile("Download/WeiXin/photo.jpg", MIB);
        photo.setLastModified(1672531200000L); // 2023
    }

    @Test
    public void tabsListTheFoldersAndADeleteRefreshesTheOtherTabs() {
        openFromHomeTile();
        TabLayout tabs = activity.findViewById(R.id.download_clean_tab);
        // Tab 0 lists every download; tab 1 is the WeiXin folder.
        assertEquals(2, tabs.getTabCount());
        assertEquals("微信", tabs.getTabAt(1).getText().toString());
        View all = page(0);
        assertEquals("共 3 个文件", text(all, R.id.count_title));
        // With no sort chosen, the page lists newest first.
        assertEquals(Arrays.asList("photo.jpg", "report.pdf", "app.apk"), rowNames(all));

        // Row 1 is report.pdf at 3 MiB, hence the 3.00MB label that follows.
        tapRow(all, 1);
        assertEquals("删除 3.00MB", text(all, R.id.bt_delete));
        all.findViewById(R.id.bt_delete).performClick();
        // The delete button only opens a confirm dialog; the file goes once tv_confirm is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The delete finishes off the main thread, so the test polls until the count drops from 3
        // to 2 before checking the disk.
        AppTesting.idleUntil(() -> "共 2 个文件".equals(text(all, R.id.count_title)));
        assertFalse(report.exists());

        ((View) tabs.getTabAt(1).view).performClick();
        // Idles a second of main-looper time so the second tab's page is created and starts
        // reading its folder before page(1) polls for it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View weixin = page(1);
        assertEquals(Arrays.asList("photo.jpg"), rowNames(weixin));
        // Select-all picks photo.jpg, the only row left on this tab.
        weixin.findViewById(R.id.select_all).performClick();
        weixin.findViewById(R.id.bt_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The "全部下载" tab hears the refresh broadcast and reads its folder again.
        AppTesting.idleUntil(() -> "共 1 个文件".equals(text(all, R.id.count_title)));
        // The WeiXin page empties itself without waiting on any broadcast.
        assertEquals("共 0 个文件", text(weixin, R.id.count_title));
        assertFalse(photo.exists());
    }

    @Test
    public void sortMenuOrdersNewestOldestBySizeAndByName() {
        openFromHomeTile();
        View all = page(0);
        assertEquals(Arrays.asList("app.apk", "report.pdf", "photo.jpg"), sortBy(all, R.id.sort_date_old));
        assertEquals(Arrays.asList("photo.jpg", "report.pdf", "app.apk"), sortBy(all, R.id.sort_date_new));
        assertEquals(Arrays.asList("report.pdf", "app.apk", "photo.jpg"), sortBy(all, R.id.sort_size));
        assertEquals(Arrays.asList("app.apk", "photo.jpg", "report.pdf"), sortBy(all, R.id.sort_name));
    }

    @Test
    public void nothingSelectedLeavesDeleteOff() {
        openFromHomeTile();
        View all = page(0);
        assertFalse(all.findViewById(R.id.bt_delete).isEnabled());
        all.findViewById(R.id.select_all).performClick();
        assertTrue(all.findViewById(R.id.bt_delete).isEnabled());
        assertEquals("删除 6.00MB", text(all, R.id.bt_delete));
        tapRow(all, 0);
        assertFalse(((android.widget.CompoundButton) all.findViewById(R.id.select_all)).isChecked());
    }

    /**
     * Builds the cleaner from the intent the tile actually started, so it sees the same extras and
     * flags a real tap would give it.
     */
    private void openFromHomeTile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = main.findViewById(R.id.fun_recycler);
        tiles.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        activity = Robolectric.buildActivity(DownloadCleanActivity.class, intent).setup().get();
    }

    /** The page of the given tab, once it has read its folder. */
    private View page(int position) {
        AppTesting.idleUntil(() -> {
            // ViewPager2's FragmentStateAdapter tags each page "f" followed by its item id, which
            // here is the tab position.
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f" + position);
            // Before the folder is read the count title does not yet start with 共, so this waits
            // for the page's first result as well as for its view.
            return page != null && page.getView() != null && text(page.getView(), R.id.count_title).startsWith("共");
        });
        // Looked up again because the page found inside the lambda is not visible out here.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position).getView();
    }

    private List<String> sortBy(View page, int itemId) {
        // The sort control belongs to the activity, not the page; the test calls the popup's
        // listener directly with the chosen item instead of tapping the shown menu.
        activity.findViewById(R.id.layout_sort).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
        return rowNames(page);
    }

    /**
     * Clicks chose_layout, the row's selection area, rather than the row itself, so the tap
     * toggles selection.
     */
    private static void tapRow(View page, int position) {
        RecyclerView rows = page.findViewById(R.id.recycler);
        layout(rows);
        // Position counts laid-out children, which matches list order only while every row fits on
        // screen, as these three do.
        rows.getChildAt(position).findViewById(R.id.chose_layout).performClick();
    }

    /**
     * Reads the file_name text of each laid-out row, in screen order.
     */
    private static List<String> rowNames(View page) {
        RecyclerView rows = page.findViewById(R.id.recycler);
        layout(rows);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(text(rows.getChildAt(i), R.id.file_name));
        }
        return names;
    }
}
