/*
 * Exercises the deep-clean flow. The DeepScanManager scan fills the WechatDeepDao table, and
 * SpecialDeepActivity shows the group totals and description rows. Each description row opens
 * DeepCleanActivity, whose first tab fragment pages files out of the table. PreviewAllActivity
 * shows those files full screen and plays videos through the shared PlayerManager. Every test
 * starts from a cleared scan singleton and an empty table, and ends by releasing any player,
 * because both the scan manager and the player are singletons that outlive one activity.
 */
package com.dralarix.aier.beidou.ui.special.deep;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.db.WechatDeepDao;
import com.dralarix.aier.beidou.ui.main.MainActivity;
import com.dralarix.aier.beidou.ui.preview.PreviewAllActivity;
import com.dralarix.aier.beidou.ui.special.SpecialCleanActivity;
import com.dralarix.aier.beidou.ui.special.clean.DeepCleanActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.ui.deepclean.DeepCleanFragment;
import bindings.DeepCleanBinding;
import c8.PlayerManager;
import databinding.SpecialDeepBinding;
import deepclean.DescriptionNode;
import dbprovider.DatabaseProvider;
import testing.AppTesting;

import static testing.AppTesting.confirm;
import static testing.AppTesting.follow;
import static testing.AppTesting.row;
import static testing.AppTesting.text;
import static com.dralarix.aier.beidou.ui.special.SpecialCleanTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The WeChat deep clean, its tabs and the full-screen preview.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepCleanTest {
    /** WeChat's media folder of the account in use. */
    static final String USER = "tencent/MicroMsg/0123456789abcdef0123456789abcdef/";

    /**
     * The Robolectric application, used for the DAO lookup and the scan calls.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Handle on the deep-scan table; it is fetched again and emptied before each test, so rows
     * from one test can't show up in the next.
     */
    WechatDeepDao table;

    @Before
    public void freshProcess() {
        // Clears the static instance so getInstance builds a new manager and no scan state from an
        // earlier test remains.
        DeepScanManager.instance = null;
        table = DatabaseProvider.getInstance().getDatabase(app).wechatDeepDao();
        table.deleteAll();
        AppTesting.grantStorage();
    }

    @After
    public void releasePlayer() {
        // The player is a field on a singleton; releasing it and setting it to null keeps a player
        // from one test's preview out of the next test.
        if (PlayerManager.getInstance().player != null) {
            PlayerManager.getInstance().player.release();
            PlayerManager.getInstance().player = null;
        }
    }

    @Test
    public void wechatPicturesArePagedSortedShownAsListAndDeleted() throws Exception {
        install("com.tencent.mm");
        // The array has 13 slots so that index i holds img i; slot 0 stays null and is never read.
        // Picture i is 100·i bytes, so the twelve total 100·(1+…+12) = 7800.
        File[] pictures = new File[13];
        for (int i = 1; i <= 12; i++) {
            pictures[i] = AppTesting.makeFile(USER + "image2/ab/img" + i + ".jpg", 100 * i);
        }
        // A video beside the pictures makes a second group and adds 5000 bytes to the overview
        // total.
        AppTesting.makeFile(USER + "video/v1.mp4", 5000);

        // WeChat with no cache to clean goes on to the overview, which the home page's scan fills.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(main.findViewById(R.id.fun_recycler), 4).performClick();
        SpecialCleanActivity clean = follow(main, SpecialCleanActivity.class);
        // With no cache folders made, the clean screen finishes at once and hands on to the
        // overview.
        assertTrue(clean.isFinishing());
        SpecialDeepActivity overview = follow(clean, SpecialDeepActivity.class);
        SpecialDeepBinding grid = (SpecialDeepBinding) overview.binding;
        // Waits for the scan the home page started: 7800 bytes of pictures plus 5000 of video is
        // 12800.
        AppTesting.idleUntil(() -> grid.allSize.getText().toString().equals(CacheLogWriter.formatSize(7800 + 5000)));

        // The picture group opens its tabs: ten rows first, the rest when the list reaches its end.
        row(grid.recycler, descriptionRow(overview)).findViewById(R.id.deep_bottom_btn_des).performClick();
        DeepCleanActivity deep = follow(overview, DeepCleanActivity.class);
        // The tab for the image2 folder is titled IMAGE2.
        assertEquals("IMAGE2", ((TabLayout) deep.findViewById(R.id.deep_clean_tab)).getTabAt(0).getText().toString());
        // The video folder holds no picture, so it adds no tab.
        assertEquals(1, ((TabLayout) deep.findViewById(R.id.deep_clean_tab)).getTabCount());
        DeepCleanFragment tab = tab(deep);
        DeepCleanBinding page = (DeepCleanBinding) tab.binding;
        // The first page holds ten of the twelve pictures.
        AppTesting.idleUntil(() -> tab.adapter.getData().size() == 10);
        // The count title reports all twelve files in the group, not the ten loaded.
        assertEquals(deep.getString(R.string.sp_clean_wechat_deep_img_count, "12"), page.deepCleanCountTitle.getText().toString());
        // A preview opened and left: the tab reloads the ten files it had, not one more for the footer.
        row(page.deepCleanRecyclerview, 0).findViewById(R.id.deep_clean_preview_img).performClick();
        follow(deep, PreviewAllActivity.class).findViewById(R.id.go_back).performClick();
        ShadowLooper.idleMainLooper();
        // The count is still ten after coming back: the reload asks for what was loaded before,
        // and the footer row is not counted as a file.
        assertEquals(10, tab.adapter.getData().size());
        // Fetching row 9, the last one loaded, brings the list to its end, which loads the
        // remaining two.
        row(page.deepCleanRecyclerview, 9);
        AppTesting.idleUntil(() -> tab.adapter.getData().size() == 12);

        // Select all, biggest first, shown as a list; the biggest is left out and the rest deleted.
        page.deepCleanSelectAllCheckbox.performClick();
        // Select-all picks all twelve files, 7800 bytes.
        assertEquals(deep.getString(R.string.download_clean_del_btn, CacheLogWriter.formatSize(7800)), page.deepCleanBtn.getText().toString());
        deep.findViewById(R.id.layout_sort).performClick();
        PopupMenu sort = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called with the size item directly, rather than by clicking a
        // menu row.
        shadowOf(sort).getOnMenuItemClickListener().onMenuItemClick(sort.getMenu().findItem(R.id.sort_size));
        deep.findViewById(R.id.layout_list).performClick();
        // List mode replaces the grid layout manager with one that is not a grid.
        assertFalse(page.deepCleanRecyclerview.getLayoutManager() instanceof GridLayoutManager);
        View biggest = row(page.deepCleanRecyclerview, 0);
        // Biggest-first order puts img12.jpg, at 1200 bytes, at the top.
        assertEquals("img12.jpg", text(biggest, R.id.deep_clean_item_title));
        biggest.findViewById(R.id.deep_clean_select_checkbox).performClick();
        assertFalse(page.deepCleanSelectAllCheckbox.isChecked());
        // Unchecking it clears select-all and leaves 7800 − 1200 = 6600 bytes.
        assertEquals(deep.getString(R.string.download_clean_del_btn, CacheLogWriter.formatSize(6600)), page.deepCleanBtn.getText().toString());
        page.deepCleanBtn.performClick();
        // Answers the delete confirmation; afterwards the list holds only img12.
        confirm();
        assertEquals(1, tab.adapter.getData().size());
        for (int i = 1; i <= 12; i++) {
            // The message is the file name; only img12 may still exist.
            assertEquals(pictures[i].getName(), i == 12, pictures[i].exists());
        }

        // The rescan brings the overview and the table down to what is left.
        AppTesting.idleUntil(() -> grid.allSize.getText().toString().equals(CacheLogWriter.formatSize(1200 + 5000)));
        // The table keeps a single IMAGE2 row, the one for img12.
        assertEquals(1, table.count(0, "IMAGE2"));
    }

    @Test
    public void previewShowsSelectsDeletesAndPlaysTheVideos() throws Exception {
        AppTesting.makeFile(USER + "video/v1.mp4", 5000);
        AppTesting.makeFile(USER + "video/v2.mp4", 3000);
        DeepCleanActivity deep = scanAndOpenFirstGroup();
        DeepCleanFragment tab = tab(deep);
        // The two videos, 5000 and 3000 bytes, load into the first group's tab.
        AppTesting.idleUntil(() -> tab.adapter.getData().size() == 2);
        // Paths are read from the adapter, so the test doesn't depend on the order the tab lists
        // them in.
        File first = new File(tab.adapter.getData().get(0).path);
        File second = new File(tab.adapter.getData().get(1).path);

        // The first video opens full screen and plays once it has settled.
        row(((DeepCleanBinding) tab.binding).deepCleanRecyclerview, 0).findViewById(R.id.deep_clean_preview_img).performClick();
        PreviewAllActivity preview = follow(deep, PreviewAllActivity.class);
        View screen = preview.getWindow().getDecorView();
        assertEquals(first.getName(), text(screen, R.id.preview_file_name));
        // The index and count texts show "1" of "2".
        assertEquals("1", text(screen, R.id.preview_current_index));
        assertEquals("2", text(screen, R.id.preview_count_index));
        // The player starts only after the page has settled, so 300 ms of main-looper time is run
        // before playWhenReady is checked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(PlayerManager.getInstance().player.getPlayWhenReady());

        // Chosen, then deleted: the next video takes its place.
        preview.findViewById(R.id.preview_select_checkbox).performClick();
        // Checking the box in the preview is written to the table, where it shows on the first row
        // of the VIDEO page query.
        assertTrue(table.queryPage(2, "VIDEO", 0).get(0).checked);
        preview.findViewById(R.id.preview_delete).performClick();
        confirm();
        assertFalse(first.exists());
        // After the confirmed delete, the second video moves into the current page and the count
        // drops to one.
        assertEquals(second.getName(), text(screen, R.id.preview_file_name));
        assertEquals("1", text(screen, R.id.preview_count_index));

        // Back on the tab, the list is what is left.
        preview.findViewById(R.id.go_back).performClick();
        ShadowLooper.idleMainLooper();
        // Going back finishes the preview, and the tab reloads without the deleted file.
        assertTrue(preview.isFinishing());
        assertEquals(1, tab.adapter.getData().size());
        assertEquals(second.getPath(), tab.adapter.getData().get(0).path);
    }

    @Test
    public void aSortedListOpensTheTappedFileInThePreview() throws Exception {
        // Names run opposite to sizes, so one of the two sorts puts the files out of the table's order.
        DeepCleanFragment tab = twoPictures();
        DeepCleanActivity deep = (DeepCleanActivity) tab.getActivity();
        // Each pass sorts, reads the name now at row 0, and expects the preview opened from that
        // row to show the same file.
        for (int order : new int[]{R.id.sort_size, R.id.sort_name}) {
            deep.findViewById(R.id.layout_sort).performClick();
            PopupMenu sort = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(sort).getOnMenuItemClickListener().onMenuItemClick(sort.getMenu().findItem(order));
            String first = tab.adapter.getData().get(0).name;
            row(((DeepCleanBinding) tab.binding).deepCleanRecyclerview, 0).findViewById(R.id.deep_clean_preview_img).performClick();
            PreviewAllActivity preview = follow(deep, PreviewAllActivity.class);
            assertEquals(first, text(preview.getWindow().getDecorView(), R.id.preview_file_name));
        }
    }

    @Test
    public void swipingPastTheLastFileGoesBackToTheFirst() throws Exception {
        DeepCleanFragment tab = twoPictures();
        // Opens the preview on the second of the two pictures, which is page 1.
        row(((DeepCleanBinding) tab.binding).deepCleanRecyclerview, 1).findViewById(R.id.deep_clean_preview_img).performClick();
        PreviewAllActivity preview = follow(tab.getActivity(), PreviewAllActivity.class);

        ViewPager2 pager = preview.findViewById(R.id.preview_vp);
        // Page 2 is one past the last file; after a layout pass and 300 ms, the pager is expected
        // back on page 0, shown as "1".
        pager.setCurrentItem(2, false);
        AppTesting.layout(preview.getWindow().getDecorView());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1", text(preview.getWindow().getDecorView(), R.id.preview_current_index));
    }

    @Test
    public void leavingOneGroupLeavesTheOtherGroupsFilled() throws Exception {
        AppTesting.makeFile(USER + "image2/ab/img1.jpg", 100);
        AppTesting.makeFile(USER + "video/v1.mp4", 5000);
        // Runs the scan directly and builds the overview by itself, without going through the home
        // page.
        DeepScanManager.getInstance(app).scan(app);
        SpecialDeepActivity overview = Robolectric.buildActivity(SpecialDeepActivity.class, new Intent(app, SpecialDeepActivity.class)).setup().get();
        RecyclerView groups = ((SpecialDeepBinding) overview.binding).recycler;
        int pictures = descriptionRow(overview, 0);
        row(groups, pictures).findViewById(R.id.deep_bottom_btn_des).performClick();
        // The intent is taken here rather than through follow, so that the pictures screen can be
        // driven through its whole lifecycle.
        Intent picturesIntent = shadowOf(overview).getNextStartedActivity();
        // Creates the pictures screen, then pauses, stops and destroys it; the steps after this
        // check that doing so doesn't empty the other groups.
        Robolectric.buildActivity(DeepCleanActivity.class, picturesIntent).setup().pause().stop().destroy();

        // Searches from just past the pictures row for the next description row, which belongs to
        // the video group.
        row(groups, descriptionRow(overview, pictures + 1)).findViewById(R.id.deep_bottom_btn_des).performClick();
        DeepCleanFragment videos = tab(follow(overview, DeepCleanActivity.class));
        // The video tab still loads its one file.
        AppTesting.idleUntil(() -> videos.adapter.getData().size() == 1);
    }

    /** Scans the made folders, opens the overview and its first group. */
    DeepCleanActivity scanAndOpenFirstGroup() {
        // The overview's rows are searched straight after setup, so the scan is run before the
        // overview is built.
        DeepScanManager.getInstance(app).scan(app);
        SpecialDeepActivity overview = Robolectric.buildActivity(SpecialDeepActivity.class, new Intent(app, SpecialDeepActivity.class)).setup().get();
        row(((SpecialDeepBinding) overview.binding).recycler, descriptionRow(overview)).findViewById(R.id.deep_bottom_btn_des).performClick();
        return follow(overview, DeepCleanActivity.class);
    }

    /** The pictures tab of a.jpg (100 bytes) and b.jpg (200 bytes), both loaded. */
    DeepCleanFragment twoPictures() throws Exception {
        AppTesting.makeFile(USER + "image2/ab/a.jpg", 100);
        AppTesting.makeFile(USER + "image2/ab/b.jpg", 200);
        DeepCleanFragment tab = tab(scanAndOpenFirstGroup());
        // Waits until both rows are loaded before handing the tab back.
        AppTesting.idleUntil(() -> tab.adapter.getData().size() == 2);
        return tab;
    }

    /**
     * Position of the first description row in the overview's data.
     */
    static int descriptionRow(SpecialDeepActivity overview) {
        return descriptionRow(overview, 0);
    }

    /**
     * Walks the adapter data from `from` until it reaches a DescriptionNode. The caller must know
     * that one lies at or after `from`, since no end of the list is checked.
     */
    static int descriptionRow(SpecialDeepActivity overview, int from) {
        int position = from;
        while (!(overview.adapter.getData().get(position) instanceof DescriptionNode)) {
            position++;
        }
        return position;
    }

    static DeepCleanFragment tab(DeepCleanActivity deep) {
        // The first tab's fragment shows up only once the pager has attached it, so the looper is
        // idled until the fragment manager knows the tag "f0".
        AppTesting.idleUntil(() -> deep.getSupportFragmentManager().findFragmentByTag("f0") != null);
        return (DeepCleanFragment) deep.getSupportFragmentManager().findFragmentByTag("f0");
    }
}
