/*
 * Checks the duplicate-file screen reached from the sixth home tile. setUp resets the
 * DuplicateScanner singleton so no earlier scan leaks in, then writes three equal 3 MiB files in
 * different folders, two text files with the same five bytes, a same-sized file with other bytes,
 * and a 3 MiB file under Download. openFromHomeTile waits until the activity's scanning flag
 * drops, and rows reads one text view from each group row. The tests check that grouping goes by
 * content, that totals count every copy but one, that a bulk delete leaves one file per group, and
 * that the list rebuilds after the details screen returns.
 */
package com.dralarix.aier.beidou.ui.duplicate;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testing.AppTesting;

import static testing.AppTesting.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The duplicate-file screen as opened from its home tile, after the home page's duplicate scan.
 */
@RunWith(RobolectricTestRunner.class)
public class DuplicateFileActivityTest {

    private static final long MIB = 1024 * 1024;

    private DuplicateFileActivity activity;
    private List<File> photos;
    private List<File> plans;
    private File other;
    private File downloaded;

    @Before
    public void setUp() throws Exception {
        // A new run of the app: no duplicate scan has run yet.
        DuplicateScanner.InstanceHolder.INSTANCE.preScanned = false;
        // The groups live on a process-wide singleton, so without this clear a test would see
        // groups built from an earlier test's files.
        DuplicateScanner.InstanceHolder.INSTANCE.duplicateGroups.clear();
        AppTesting.grantStorage();
        photos = Arrays.asList(AppTesting.makeFile("DCIM/sea.jpg", 3 * MIB),
                AppTesting.makeFile("Pictures/sea_copy.jpg", 3 * MIB),
                AppTesting.makeFile("Movies/old/sea.jpg", 3 * MIB));
        // Each file holds five bytes, too little to show as anything but 0.00KB.
        plans = Arrays.asList(write("Documents/plan.txt", "hello"), write("Documents/plan (1).txt", "hello"));
        // Same size, other content: no copy of anything.
        other = write("Documents/other.txt", "world");
        // Download folders are left to the download cleaner.
        downloaded = AppTesting.makeFile("Download/sea.jpg", 3 * MIB);
    }

    @Test
    public void equalContentIsGroupedTotalledAndTheCopiesDeleted() {
        openFromHomeTile();
        // Three 3 MiB copies show as 6.00MB, not 9, because one copy of each group is not counted
        // as removable; two copies of five bytes show 0.00KB.
        assertEquals(Arrays.asList("3个相同文件 6.00MB", "2个相同文件 0.00KB"), rows(R.id.file_info));

        activity.findViewById(R.id.check_all).performClick();
        // check_all selects the extra copies of both groups, 6 MiB plus five bytes, which still
        // rounds to 6.00MB.
        assertEquals("删除 6.00MB", text(activity.findViewById(R.id.bt_delete)));
        activity.findViewById(R.id.bt_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Once the confirm is clicked the list empties on the main thread, before the files are
        // gone from disk.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.duplicate_empty).getVisibility());
        // The deletion runs in the background, so the test waits for exactly one photo to remain;
        // it does not check which one.
        AppTesting.idleUntil(() -> photos.stream().filter(File::exists).count() == 1);
        assertEquals(1, plans.stream().filter(File::exists).count());
        assertTrue(other.exists());
        // Had the Download copy been counted, the first group would have read four files and
        // 9.00MB.
        assertTrue(downloaded.exists());
    }

    @Test
    public void aGroupOpensItsFilesToDeleteSomeAndStaysWithTheRest() {
        openFromHomeTile();
        activity.findViewById(R.id.bt_delete).performClick();
        // With nothing selected the delete button opens no confirm dialog.
        assertNull(ShadowDialog.getLatestDialog());
        RecyclerView groups = activity.findViewById(R.id.duplicate_recycler);
        layout(groups);
        // Clicking a group row starts the details screen for a result; the intent is taken from
        // the shadow so the screen can be built from it.
        groups.getChildAt(0).performClick();
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        DuplicateDetailsActivity details = Robolectric.buildActivity(DuplicateDetailsActivity.class, open.intent).setup().get();
        RecyclerView files = details.findViewById(R.id.recycler);
        layout(files);
        assertEquals(3, files.getChildCount());
        // Selects the third file of the group only, so two copies remain.
        files.getChildAt(2).findViewById(R.id.chose_layout).performClick();
        details.findViewById(R.id.bt_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        AppTesting.idleUntil(() -> photos.stream().filter(File::exists).count() == 2);

        // A result code of 0 with no data intent is enough for the list to rebuild; the assertion
        // below depends on that refresh.
        shadowOf(activity).receiveResult(open.intent, 0, null);
        // Two photos left means one extra copy, so 3.00MB.
        assertEquals(Arrays.asList("2个相同文件 3.00MB", "2个相同文件 0.00KB"), rows(R.id.file_info));
    }

    private void openFromHomeTile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = main.findViewById(R.id.fun_recycler);
        // The tiles must be laid out before getChildAt(5) can return the sixth tile.
        layout(tiles);
        tiles.getChildAt(5).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        activity = Robolectric.buildActivity(DuplicateFileActivity.class, intent).setup().get();
        // The scan runs off the main thread; rows read before it ends would be empty.
        AppTesting.idleUntil(() -> !activity.scanning);
    }

    private List<String> rows(int id) {
        RecyclerView rows = activity.findViewById(R.id.duplicate_recycler);
        layout(rows);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(text(rows.getChildAt(i).findViewById(id)));
        }
        return texts;
    }

    /**
     * Creates the file empty, then overwrites it so its size equals the byte length of the
     * content.
     */
    private static File write(String path, String content) throws Exception {
        File file = AppTesting.makeFile(path, 0);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Casts to TextView, which covers the delete button as well as the text rows.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
