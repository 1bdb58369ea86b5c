/*
 * Drives the video-compress screens end to end under Robolectric, clicking views and following the
 * intents each activity starts. Test videos are real 96x96 MP4s made with JCodec, and the media
 * player shadow reports every clip as 2 s long. The first test runs from the home card through the
 * video list and the details screen. It checks the single file left in the app's guard folder,
 * feeds the details result back to the list, then plays and deletes that file. The other tests
 * cover the 50% choice, which keeps the original, and a zero-filled file that fails to compress.
 */
package com.dralarix.aier.beidou.ui.videocompress;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.main.MainActivity;
import com.dralarix.aier.beidou.ui.videocompress.data.VideoBean;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.Random;

import databinding.CompressDialogBinding;
import testing.AppTesting;

import static testing.AppTesting.follow;
import static testing.AppTesting.row;
import static testing.AppTesting.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoCompressTest {

    @Test
    public void compressesIntoGuardDeletesOriginalThenPlaysAndDeletesCompressed() throws Exception {
        AppTesting.grantStorage();
        AppTesting.startServer();
        // The frames are random noise, so the source holds real encoded data; the output must
        // still come out smaller than it, at a third of the width.
        File source = mp4("Movies/trip.mp4");
        // The size is read now because the compress-and-delete path removes the source, and
        // File.length() of a missing file is 0.
        long sourceSize = source.length();
        // Every video the app measures or plays lasts 2 s.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2000, 0));

        // Home video card, then the video found on the storage.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.compress_layout).performClick();
        VideoCompressActivity hub = follow(main, VideoCompressActivity.class);
        // Fragment 0 holds the list of videos found on storage; its adapter fills from background
        // work, so the test waits for the one generated file to appear.
        RecyclerView videos = hub.fragments.get(0).getView().findViewById(R.id.recycler);
        AppTesting.idleUntil(() -> videos.getAdapter().getItemCount() == 1);
        row(videos, 0).performClick();

        // Compress, deleting the original: a smaller file in guard, with the progress dialog.
        CompressVideoDetailsActivity details = follow(hub, CompressVideoDetailsActivity.class);
        details.findViewById(R.id.compress_delete).performClick();
        // Both conditions must hold: the details screen finishes and the source is deleted, and
        // either may land on a later pass of the looper.
        AppTesting.idleUntil(() -> details.isFinishing() && !source.exists());
        // Exactly one file is expected in guard, and its name must carry the out_compress_ prefix.
        File[] outputs = new File(details.getExternalFilesDir(null), "guard").listFiles();
        assertEquals(1, outputs.length);
        assertTrue(outputs[0].getName().startsWith("out_compress_"));
        assertTrue(outputs[0].length() + " of " + sourceSize, outputs[0].length() > 0 && outputs[0].length() < sourceSize);
        // Unchecked quality choice: a third of the width.
        assertEquals(32, FrameGrab.getFrameAtSec(outputs[0], 0).getWidth());
        // The dialog's progress bar is read after the screen finished, so the last progress the
        // dialog showed must have reached 100.
        assertEquals(100, ((CompressDialogBinding) details.compressDialog.binding).progress.getProgress());
        // Robolectric does not carry a result between separately built activities, so the details
        // screen's result intent is handed to the hub by hand, with 1 as the request code; the
        // list then drops the deleted video.
        shadowOf(hub).receiveResult(new Intent(hub, CompressVideoDetailsActivity.class), 1, shadowOf(details).getResultIntent());
        assertEquals(0, videos.getAdapter().getItemCount());

        // The compressed tab lists it; it plays, then is deleted.
        hub.findViewById(R.id.already_compress).performClick();
        // Gives the tab switch's posted work 100 ms of looper time before fragment 1's list is
        // read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView compressed = hub.fragments.get(1).getView().findViewById(R.id.recycler);
        AppTesting.idleUntil(() -> compressed.getAdapter().getItemCount() == 1);
        row(compressed, 0).performClick();
        // Set only now, so just the players made from here on report 640 x 640, which includes the
        // one on the play screen.
        AppTesting.squareVideos();
        VideoPlayActivity play = follow(hub, VideoPlayActivity.class);
        // A click on the video view starts playback; idling lets the player's posted callbacks run
        // before isPlaying is checked.
        play.findViewById(R.id.video_view).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(play.player.isPlaying());
        AppTesting.assertSquare(play);
        play.findViewById(R.id.delete).performClick();
        // Deleting from the play screen must both finish it and remove the compressed file.
        AppTesting.idleUntil(() -> play.isFinishing() && !outputs[0].exists());
    }

    @Test
    public void higherQualityKeepsTheOriginal() throws Exception {
        AppTesting.grantStorage();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Set before the details screen is built, so its own player reports a square video.
        AppTesting.squareVideos();
        CompressVideoDetailsActivity details = details(mp4("Movies/trip.mp4"));
        // Kept so the test can check, after compressing, that the source file was not removed.
        File original = details.videoBean.file;
        details.findViewById(R.id.video_view).performClick();
        ShadowLooper.idleMainLooper();
        AppTesting.assertSquare(details);

        details.findViewById(R.id.select_layout).performClick();
        // The quality choice shows 50% once select_layout is tapped.
        assertEquals("50%", text(details.getWindow().getDecorView(), R.id.compress_proportion));
        details.findViewById(R.id.compress_reserve).performClick();
        AppTesting.idleUntil(details::isFinishing);
        File[] outputs = new File(details.getExternalFilesDir(null), "guard").listFiles();
        // Half of the 96-pixel source width gives 48.
        assertEquals(48, FrameGrab.getFrameAtSec(outputs[0], 0).getWidth());
        assertTrue(original.exists());
        // The default passed is true, so this only passes when the extra is present and false.
        assertFalse(shadowOf(details).getResultIntent().getBooleanExtra("isDeleteFile", true));
    }

    @Test
    public void aBrokenVideoFailsAndStaysWithTheOriginal() throws Exception {
        AppTesting.grantStorage();
        // 4096 zero bytes are no video at all, so compression must fail.
        CompressVideoDetailsActivity details = details(AppTesting.makeFile("Movies/broken.mp4", 4096));
        details.findViewById(R.id.compress_delete).performClick();
        // Failure closes the progress dialog without finishing the screen, so the wait is on the
        // dialog.
        AppTesting.idleUntil(() -> !details.compressDialog.isShowing());
        assertFalse(details.isFinishing());
        assertTrue(details.videoBean.file.exists());
        // list() returns null when the folder is missing, so this also needs guard to exist, and
        // it must be empty.
        assertEquals(0, new File(details.getExternalFilesDir(null), "guard").list().length);
    }

    /** The details screen for a video, opened with the intent the video list sends. */
    static CompressVideoDetailsActivity details(File file) {
        VideoBean video = new VideoBean();
        video.file = file;
        video.duration = 1000;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompressVideoDetailsActivity.class);
        // The VideoBean goes under the "data" key, the extra the details screen is opened with.
        intent.putExtra("data", video);
        return Robolectric.buildActivity(CompressVideoDetailsActivity.class, intent).setup().get();
    }

    /** A 96x96 mp4 of ten noisy frames, made with JCodec. */
    static File mp4(String path) throws Exception {
        // Size 0 gives an empty file with its folders made, which the encoder then writes.
        File file = AppTesting.makeFile(path, 0);
        // JCodec's second argument is the frame rate, so ten frames at 10 fps make one second of
        // video.
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(file, 10);
        // Seed 1 makes every run write the same frames and so the same file size.
        Random random = new Random(1);
        for (int i = 0; i < 10; i++) {
            Picture frame = Picture.create(96, 96, ColorSpace.RGB);
            random.nextBytes(frame.getPlaneData(0));
            encoder.encodeNativeFrame(frame);
        }
        // finish() writes the container's index; without it FrameGrab could not read the frames
        // back.
        encoder.finish();
        return file;
    }
}
