/*
 * Opens a large video or photo from the first row of the large-file list, deletes it from the
 * preview, and checks that the list drops its row. Device setup and navigation come from
 * LargeFileActivityTest. Robolectric does not hand results back to the list, so returnResult
 * passes the finished preview's result code and intent to it with receiveResult. The video test
 * advances the main looper by set amounts to drive playback, with the media player reporting 90 s
 * for every file.
 */
package com.dralarix.aier.beidou.ui.large;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dralarix.aier.beidou.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.scan.LargeFileFragment;
import testing.AppTesting;

import static com.dralarix.aier.beidou.ui.large.LargeFileActivityTest.MIB;
import static testing.AppTesting.layout;
import static testing.AppTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A large video or photo opened from its row of the large-file list, and deleted there.
 */
@RunWith(RobolectricTestRunner.class)
public class LargeFilePreviewTest {

    @Before
    public void setUp() {
        LargeFileActivityTest.prepareDevice();
    }

    @Test
    public void videoPlaysPausesSeeksAndItsDeleteLeavesTheList() throws Exception {
        // 120 MiB makes it the only listed file, so it is row 0 of the first page.
        File video = AppTesting.makeFile("Movies/trip.mp4", 120 * MIB);
        LargeFileActivity list = LargeFileActivityTest.openLargeFiles();
        LargeFileFragment page = (LargeFileFragment) list.fragmentAdapter.getItem(0);
        ShadowActivity.IntentForResult open = openRow(list, page);
        // Set before the player is built.
        AppTesting.squareVideos();
        LargeVideoPlayActivity player = Robolectric.buildActivity(LargeVideoPlayActivity.class, open.intent).setup().get();
        // prepareDevice's 90000 ms shows as 01:30.
        assertEquals("01:30", text(player.getWindow().getDecorView(), R.id.total_duration));

        player.findViewById(R.id.video_view).performClick();
        // 2.5 s of looper time after the click that starts playback; the progress shows whole
        // seconds, 00:02.
        idle(2500);
        assertEquals(View.GONE, player.findViewById(R.id.thumb).getVisibility());
        AppTesting.assertSquare(player);
        assertEquals("00:02", text(player.getWindow().getDecorView(), R.id.progress));
        player.findViewById(R.id.video_view).performClick();
        // The second click pauses, so two more seconds leave the progress at 00:02 and bring up
        // the small play icon.
        idle(2000);
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_play_small).getVisibility());
        assertEquals("00:02", text(player.getWindow().getDecorView(), R.id.progress));
        // The seek bar's step to the right is a twentieth of the video: 4.5 s on.
        SeekBar seekBar = player.findViewById(R.id.video_seekBar);
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        idle(1000);
        // 2.5 s plus the 4.5 s step gives 7.0 s, shown as 00:07.
        assertEquals("00:07", text(player.getWindow().getDecorView(), R.id.progress));
        // After the seek the small play icon is hidden again.
        assertEquals(View.GONE, player.findViewById(R.id.iv_play_small).getVisibility());

        player.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The preview finishes itself once the delete is done, which is when the file check below
        // can run.
        AppTesting.idleUntil(player::isFinishing);
        assertFalse(video.exists());
        // The list updates only once it receives the preview's result.
        returnResult(list, open, player);
        assertEquals("0个文件", text(page.getView(), R.id.tv_large_file_size));
    }

    @Test
    public void photoDeleteRemovesTheFileAndItsRow() throws Exception {
        File photo = AppTesting.makeFile("Pictures/sea.jpg", 101 * MIB);
        LargeFileActivity list = LargeFileActivityTest.openLargeFiles();
        LargeFileFragment page = (LargeFileFragment) list.fragmentAdapter.getItem(0);
        ShadowActivity.IntentForResult open = openRow(list, page);
        LargePhotoActivity viewer = Robolectric.buildActivity(LargePhotoActivity.class, open.intent).setup().get();

        viewer.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        AppTesting.idleUntil(viewer::isFinishing);
        assertFalse(photo.exists());
        returnResult(list, open, viewer);
        assertEquals("0个文件", text(page.getView(), R.id.tv_large_file_size));
    }

    /**
     * Clicking row 0 starts the matching preview for a result; the idle lets the start be recorded
     * before the shadow is asked for it.
     */
    private static ShadowActivity.IntentForResult openRow(LargeFileActivity list, LargeFileFragment page) {
        RecyclerView rows = page.getView().findViewById(R.id.recycle);
        layout(rows);
        rows.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(list).getNextStartedActivityForResult();
    }

    /** Hands the finished preview's result back to the list, as the system does. */
    private static void returnResult(LargeFileActivity list, ShadowActivity.IntentForResult open, Activity preview) {
        ShadowActivity shadow = shadowOf(preview);
        // The result must carry delete set to true; the list relies on that flag.
        assertTrue(shadow.getResultIntent().getBooleanExtra("delete", false));
        // Passes the preview's own result code and intent, matched to the request through
        // open.intent.
        shadowOf(list).receiveResult(open.intent, shadow.getResultCode(), shadow.getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /**
     * Advances the main looper clock by the given milliseconds, running whatever is due in that
     * time.
     */
    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }
}
