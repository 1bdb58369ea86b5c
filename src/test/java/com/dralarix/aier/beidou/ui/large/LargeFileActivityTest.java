/*
 * Tests the large-file screen opened from the home page's big-file card once the home fragment has
 * scanned storage. prepareDevice puts external storage at a temp emulated/0 path, grants storage
 * and makes the media player report 90 s for any source; it is static so LargeFilePreviewTest can
 * share it, along with openLargeFiles, tap, rowNames and text. Each test makes files of chosen
 * sizes around the listing limits, opens the screen, and reads the folder tab strip, the page's
 * type filter strip and the rows of the LargeFileFragment pages held by activity.fragmentAdapter.
 */
package com.dralarix.aier.beidou.ui.large;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.main.HomeFragment;
import com.dralarix.aier.beidou.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.scan.LargeFileFragment;
import app.scan.StorageScanner;
import testing.AppTesting;

import static testing.AppTesting.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The large-file screen as opened from the home page's big-file card, after the home page's scan
 * of the storage.
 */
@RunWith(RobolectricTestRunner.class)
public class LargeFileActivityTest {

    /**
     * Shared with LargeFilePreviewTest through a static import.
     */
    static final long MIB = 1024 * 1024;

    private LargeFileActivity activity;

    @Before
    public void setUp() {
        prepareDevice();
    }

    /**
     * Static and package-visible so the preview test can set up the same device.
     */
    static void prepareDevice() {
        // The device's storage root, /storage/emulated/0: its name "0" is not a folder tab.
        ShadowEnvironment.setExternalStorageDirectory(
                RuntimeEnvironment.getTempDirectory().create("storage").resolve("emulated/0"));
        // Granted before any scan; the home page's scan needs storage access.
        AppTesting.grantStorage();
        // The made videos are zeros: the player is told their length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(90000, 0));
    }

    @Test
    public void bigFoldersBecomeTabsOfTheirBigFilesWhichFilterAndDelete() throws Exception {
        // Movies holds 60 + 40 + 10 MiB of listed files plus clip.mp4, one byte under 10 MiB,
        // which the test expects to stay off the list.
        File movie = AppTesting.makeFile("Movies/trip.mp4", 60 * MIB);
        File song = AppTesting.makeFile("Movies/song.mp3", 40 * MIB);
        File note = AppTesting.makeFile("Movies/note.txt", 10 * MIB);
        File clip = AppTesting.makeFile("Movies/clip.mp4", 10 * MIB - 1);
        // A folder holding 100 MiB in a single file does not become a tab, as the folder-tab count
        // of 1 below shows.
        AppTesting.makeFile("Docs/book.pdf", 100 * MIB);
        LargeFileFragment page = openFromHomeCard();

        RecyclerView folderTabs = activity.findViewById(R.id.rv_home_tab);
        assertEquals(1, folderTabs.getAdapter().getItemCount());
        // Three files: trip, song and note; clip.mp4 is not counted.
        assertEquals("3个文件", text(page, R.id.tv_large_file_size));
        // On the type strip, position 1 leaves only the video and position 4 only the text file;
        // position 0 shows every type again.
        tap(page.getView().findViewById(R.id.rv_parent_file_tab), 1);
        assertEquals(Arrays.asList("trip.mp4"), rowNames(page));
        tap(page.getView().findViewById(R.id.rv_parent_file_tab), 4);
        assertEquals(Arrays.asList("note.txt"), rowNames(page));
        tap(page.getView().findViewById(R.id.rv_parent_file_tab), 0);

        page.getView().findViewById(R.id.all_chose).performClick();
        // Idles so the select-all change reaches the delete button's label.
        ShadowLooper.idleMainLooper();
        // 60 + 40 + 10 = 110 MiB, shown as 110.0MB.
        assertEquals("删除(110.0MB)", text(page, R.id.bt_delete));
        page.getView().findViewById(R.id.bt_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        AppTesting.idleUntil(() -> "0个文件".equals(text(page, R.id.tv_large_file_size)));
        assertFalse(movie.exists() || song.exists() || note.exists());
        // clip.mp4 was never listed, so select-all did not reach it.
        assertTrue(clip.exists());
        // After the delete the page shows its empty view.
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void sortMenuOrdersTheShownFolderByNameSizeNewestAndOldest() throws Exception {
        AppTesting.makeFile("Movies/b.mp4", 30 * MIB).setLastModified(1672531200000L); // 2023
        AppTesting.makeFile("Movies/c.mp4", 40 * MIB).setLastModified(1609459200000L); // 2021
        AppTesting.makeFile("Movies/a.mp4", 50 * MIB).setLastModified(1640995200000L); // 2022
        AppTesting.makeFile("Music/live.mp3", 101 * MIB);
        activity = openLargeFiles();
        RecyclerView folders = activity.findViewById(R.id.rv_home_tab);
        layout(folders);
        // The order of folder tabs is not assumed; the Movies tab is found by reading the first
        // tab's text.
        int movies = ((TextView) folders.getChildAt(0)).getText().toString().equals("Movies") ? 0 : 1;
        tap(folders, movies);
        // Uses the page the adapter holds for that tab's position.
        LargeFileFragment page = (LargeFileFragment) activity.fragmentAdapter.getItem(movies);

        // By size a (50 MiB), c (40), b (30); by name a, b, c; newest b, a, c; oldest c, a, b.
        assertEquals(Arrays.asList("a.mp4", "c.mp4", "b.mp4"), sortBy(page, R.id.sort_size));
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "c.mp4"), sortBy(page, R.id.sort_name));
        assertEquals(Arrays.asList("b.mp4", "a.mp4", "c.mp4"), sortBy(page, R.id.sort_date_new));
        assertEquals(Arrays.asList("c.mp4", "a.mp4", "b.mp4"), sortBy(page, R.id.sort_date_old));
    }

    @Test
    public void deleteNeedsASelectionAndCountsOnlyTheSelectedRows() throws Exception {
        // Together 1100 MiB, which passes the 1 GiB mark.
        AppTesting.makeFile("Movies/a.mp4", 1050 * MIB);
        AppTesting.makeFile("Movies/b.mp4", 50 * MIB);
        LargeFileFragment page = openFromHomeCard();

        page.getView().findViewById(R.id.bt_delete).performClick();
        // With no row selected, delete opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        RecyclerView rows = page.getView().findViewById(R.id.recycle);
        layout(rows);
        // Row 1 is b.mp4, so selecting it alone gives 50.0MB.
        rows.getChildAt(1).findViewById(R.id.chose_layout).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("删除(50.0MB)", text(page, R.id.bt_delete));
        CompoundButton all = page.getView().findViewById(R.id.all_chose);
        assertFalse(all.isChecked());
        // Laid out again because the selection change rebinds the rows.
        layout(rows);
        rows.getChildAt(0).findViewById(R.id.chose_layout).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(all.isChecked());
        // Once every row is selected, select-all shows checked; 1100 MiB / 1024 = 1.074, shown as
        // 1.07GB.
        assertEquals("删除(1.07GB)", text(page, R.id.bt_delete));
    }

    @Test
    public void foldersListedAfterAndroidDataAreStillWalked() throws Exception {
        // Folders made before and after Android/data, so that some are listed after it.
        String[] besideData = {"aa_extra", "media", "backup", "obb", "zz_extra"};
        for (int i = 0; i < besideData.length; i++) {
            if (i == 1) {
                AppTesting.makeFile("Android/data/com.example/cache.mp4", 101 * MIB);
            }
            AppTesting.makeFile("Android/" + besideData[i] + "/" + besideData[i] + ".mp4", 101 * MIB);
        }
        activity = openLargeFiles();
        // Compared as sets, so tab order does not matter; the data folder's own file gives it no
        // tab.
        assertEquals(new HashSet<>(Arrays.asList(besideData)), new HashSet<>(activity.pageNavigator.titles));

        StorageScanner scanner = new StorageScanner();
        // A fresh list so only this walk's files are counted.
        scanner.largeFiles = new ArrayList();
        scanner.collectLargeFiles(new File(Environment.getExternalStorageDirectory(), "Android"));
        // Five: one file for each folder beside data; the file under data is not among them.
        assertEquals(besideData.length, scanner.largeFiles.size());
    }

    private LargeFileFragment openFromHomeCard() {
        activity = openLargeFiles();
        return (LargeFileFragment) activity.fragmentAdapter.getItem(0);
    }

    /** The home page scans the storage; its big-file card then opens the large-file screen. */
    static LargeFileActivity openLargeFiles() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first fragment is the home page; isInitialized turns true once its storage scan is
        // done.
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        AppTesting.idleUntil(() -> home.isInitialized);
        // The big-file card starts the large-file screen; its intent is taken from the shadow and
        // used to build that screen.
        main.findViewById(R.id.bigfile_layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        LargeFileActivity activity = Robolectric.buildActivity(LargeFileActivity.class, intent).setup().get();
        // The adapter stays null until the screen has its folders; the idle that follows lets the
        // pages bind.
        AppTesting.idleUntil(() -> activity.fragmentAdapter != null);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private List<String> sortBy(LargeFileFragment page, int itemId) {
        activity.findViewById(R.id.layout_sort).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
        return rowNames(page);
    }

    /**
     * Lays the strip out first so the child exists, then idles so work posted by the click runs
     * before the caller reads anything.
     */
    static void tap(RecyclerView strip, int position) {
        layout(strip);
        strip.getChildAt(position).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads file names from the laid-out rows of the page's recycle list, in screen order.
     */
    static List<String> rowNames(LargeFileFragment page) {
        RecyclerView rows = page.getView().findViewById(R.id.recycle);
        layout(rows);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.file_name)).getText().toString());
        }
        return names;
    }

    /**
     * Reads a TextView on the given page's view by id.
     */
    static String text(LargeFileFragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }
}
