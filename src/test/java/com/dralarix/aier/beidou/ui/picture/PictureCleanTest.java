/*
 * Robolectric tests of picture cleaning. Files are written to shadow external storage and scanned
 * by PreloadPictureFileManager, whose groups feed the PictureActivity overview. From there a group
 * opens the PictureDetailActivity grid, and a grid item opens a single-photo or video preview.
 * Deleting removes the file and saves a copy as a row in the picture bin table. Each screen
 * returns a result that the test hands back by hand with receiveResult, because Robolectric does
 * not deliver results itself. The static helpers write a real PNG, list node titles, look up bin
 * rows by path and find a file's position in a grid.
 */
package com.dralarix.aier.beidou.ui.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.db.picture.PictureBinDaoEntity;
import com.dralarix.aier.beidou.ui.main.HomeFragment;
import com.dralarix.aier.beidou.ui.main.MainActivity;
import com.dralarix.aier.beidou.ui.picture.node.RootFooterNode;
import com.dralarix.aier.beidou.ui.picture.node.RootTitleNode;
import com.dralarix.aier.beidou.ui.picture.node.SecondPreviewNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dbprovider.DatabaseProvider;
import testing.AppTesting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppTesting.confirm;
import static testing.AppTesting.follow;
import static testing.AppTesting.row;
import static testing.AppTesting.text;

@RunWith(RobolectricTestRunner.class)
public class PictureCleanTest {
    /** A 1x1 PNG. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    @Test
    public void homeTileGroupsPicturesAndDeletesThem() throws Exception {
        AppTesting.grantStorage();
        AppTesting.startServer();
        // Public folders (DCIM) under external storage, as on a device.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Two camera shots and one screenshot make the album 3 * PNG.length bytes; the screenshot
        // also forms its own group.
        File camera = picture("DCIM/Camera/IMG_1.png");
        File camera2 = picture("DCIM/Camera/IMG_2.png");
        File shot = picture("DCIM/Screenshots/Screenshot_1.png");
        // 10 << 20 is 10485760 bytes, shown as "10.0MB" in the oversized group.
        AppTesting.makeFile("Pictures/big.jpg", 10 << 20);
        File clip = AppTesting.makeFile("Movies/clip.mp4", 4096);
        // Gives the shadow media player a 3000 ms duration and no preparation delay for this path,
        // so the video can be prepared and counted.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));

        // Home: the picture tile opens the overview once the preload is done.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ViewPager2 tags its fragments "f" plus the item id, so "f0" is the first page.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        // The picture tile only works once the preload has finished, so the test waits for this
        // flag before clicking.
        AppTesting.idleUntil(() -> home.pictureCleanEnabled);
        row(main.findViewById(R.id.fun_recycler), 1).performClick();
        PictureActivity overview = follow(main, PictureActivity.class);

        // Four groups with their sizes; one video.
        RecyclerView groups = overview.findViewById(R.id.recycler_picture);
        List<String> titles = new ArrayList<>();
        int albumFooter = -1;
        // Each title row becomes "title size" read from its views, and the index of the footer row
        // whose text names the album is kept, because that footer holds the button that opens the
        // album grid.
        for (int i = 0; i < overview.adapter.getData().size(); i++) {
            BaseNode node = overview.adapter.getData().get(i);
            if (node instanceof RootTitleNode) {
                titles.add(text(row(groups, i), R.id.group_title) + " " + text(row(groups, i), R.id.group_size));
            }
            if (node instanceof RootFooterNode && "我的相册".equals(((RootFooterNode) node).text)) {
                albumFooter = i;
            }
        }
        assertTrue(titles.toString(), titles.contains("过大的图片视频 10.0MB"));
        assertTrue(titles.toString(), titles.contains("我的视频 4KB"));
        assertTrue(titles.toString(), titles.contains("我的相册 " + 3 * PNG.length + "B"));
        assertTrue(titles.toString(), titles.contains("手机截图 " + PNG.length + "B"));
        assertEquals("1", text(overview.getWindow().getDecorView(), R.id.tv_video_num));

        // The album group opens its grid; the screenshot is previewed alone and deleted there; the grid drops it.
        String pictureCount = text(overview.getWindow().getDecorView(), R.id.tv_picture_num);
        row(groups, albumFooter).findViewById(R.id.bt_to_medium).performClick();
        PictureDetailActivity single = follow(overview, PictureDetailActivity.class);
        // position looks up the screenshot's index in the grid, so the test does not depend on the
        // sort order.
        row(single.findViewById(R.id.recycler_medium), position(single, shot)).performClick();
        MediumPhotoActivity photo = follow(single, MediumPhotoActivity.class);
        photo.findViewById(R.id.delete).performClick();
        confirm();
        AppTesting.idleUntil(photo::isFinishing);
        assertFalse(shot.exists());
        // Hands the preview's result back to the grid under request code 1; the grid then drops
        // the deleted item, leaving 2 of 3.
        shadowOf(single).receiveResult(new Intent(single, MediumPhotoActivity.class), 1, shadowOf(photo).getResultIntent());
        assertEquals(2, single.previewAdapter.getData().size());
        // Back on the overview, its picture count is refreshed.
        single.onBackPressed();
        // The grid's result goes back to the overview, which must show the picture count lowered
        // by one, for example 3 becoming "2".
        shadowOf(overview).receiveResult(new Intent(overview, PictureDetailActivity.class), 1, shadowOf(single).getResultIntent());
        assertEquals(Integer.parseInt(pictureCount) - 1 + "", text(overview.getWindow().getDecorView(), R.id.tv_picture_num));

        // The camera pictures are chosen and deleted into the bin.
        row(groups, albumFooter).findViewById(R.id.bt_to_medium).performClick();
        PictureDetailActivity detail = follow(overview, PictureDetailActivity.class);
        RecyclerView grid = detail.findViewById(R.id.recycler_medium);
        // Only the two camera pictures remain after the screenshot was deleted, so choosing both
        // selects the whole grid.
        row(grid, position(detail, camera)).findViewById(R.id.img_chose).performClick();
        row(grid, position(detail, camera2)).findViewById(R.id.img_chose).performClick();
        ShadowLooper.idleMainLooper();
        // The delete label adds up the chosen sizes: two PNGs give 2 * PNG.length bytes.
        assertEquals("删除(" + 2 * PNG.length + "B)", text(detail.getWindow().getDecorView(), R.id.bt_delete));
        detail.findViewById(R.id.bt_delete).performClick();
        confirm();
        // The delete runs in the background, so the test polls until both files are gone, both
        // have bin rows and the grid is empty.
        AppTesting.idleUntil(() -> !camera.exists() && !camera2.exists() && binned(detail, camera) && binned(detail, camera2)
                && detail.previewAdapter.getData().size() == 0);
        detail.onBackPressed();
        // The "delete" extra set to true is what the overview reads on return.
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("delete", false));
    }

    @Test
    public void videoPreviewPlaysAndDeletes() throws Exception {
        AppTesting.grantStorage();
        File clip = AppTesting.makeFile("Movies/clip.mp4", 4096);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The preview node is built directly, so this test needs no scan and no overview screen.
        SecondPreviewNode node = new SecondPreviewNode();
        node.file = clip;
        node.path = clip.getPath();
        node.isVideo = true;
        node.rotation = 3000;
        AppTesting.squareVideos();
        // The cast picks the putExtra overload that takes a Serializable, under the "mediums" key
        // the video screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediumVideoActivity.class).putExtra("mediums", (Serializable) node);
        MediumVideoActivity video = Robolectric.buildActivity(MediumVideoActivity.class, intent).setup().get();

        video.findViewById(R.id.video_view).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(video.player.isPlaying());
        AppTesting.assertSquare(video);
        video.findViewById(R.id.delete).performClick();
        confirm();
        AppTesting.idleUntil(video::isFinishing);
        assertFalse(clip.exists());
        assertTrue(shadowOf(video).getResultIntent().getBooleanExtra("delete", false));
    }

    /** A picture that can't be decoded has no copy for the bin: it stays, and the delete ends without a crash. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void undecodablePictureIsKeptOutOfTheBin() throws Exception {
        AppTesting.grantStorage();
        File good = picture("DCIM/Camera/good.png");
        // Made only by size, not from PNG, so decoding it fails and no bin copy can be made.
        File broken = AppTesting.makeFile("DCIM/Camera/broken.png", 4096);
        PreloadPictureFileManager manager = new PreloadPictureFileManager();
        manager.scanImageDirectory(good.getParentFile());
        // Sorted by title in reverse, so good.png comes before broken.png.
        manager.imageNodes.sort((a, b) -> ((SecondPreviewNode) b).title.compareTo(((SecondPreviewNode) a).title));
        // The detail screen takes its list and title from these static fields, so they must be set
        // before the activity is built.
        PictureDetailActivity.pictureList = manager.imageNodes;
        PictureDetailActivity.pageTitle = "我的相册";
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // A failure on the delete's background thread would not reach JUnit, so uncaught
        // exceptions are collected here and checked below.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            PictureDetailActivity detail = Robolectric.buildActivity(PictureDetailActivity.class).setup().get();
            RecyclerView grid = detail.findViewById(R.id.recycler_medium);
            row(grid, position(detail, good)).findViewById(R.id.img_chose).performClick();
            row(grid, position(detail, broken)).findViewById(R.id.img_chose).performClick();
            detail.findViewById(R.id.bt_delete).performClick();
            confirm();
            AppTesting.idleUntil(() -> !good.exists() && binned(detail, good));
            // The wait ends when the good picture is binned; 300 ms more lets the work on the
            // broken file finish, so a late crash is still caught.
            Thread.sleep(300);
            assertEquals("[]", crashes.toString());
            assertTrue(broken.exists());
            assertFalse(binned(detail, broken));
        } finally {
            // Restored in finally so a failed assertion does not leave the handler installed for
            // later tests.
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
    }

    @Test
    public void largeFromTenMiBScreenshotsByNameAppDataAndHiddenLeftOut() throws Exception {
        AppTesting.grantStorage();
        File root = Environment.getExternalStorageDirectory();
        AppTesting.makeFile("Pictures/ten.jpg", 10 << 20);
        // One byte under 10 MiB (10485759 bytes), so only ten.jpg, at exactly 10 << 20, counts as
        // large.
        AppTesting.makeFile("Pictures/under.jpg", (10 << 20) - 1);
        // Folders made before and after Android/data, so that some are listed after it.
        String[] besideData = {"aa_extra", "media", "backup", "obb", "zz_extra"};
        AppTesting.makeFile("Android/" + besideData[0] + "/" + besideData[0] + ".jpg", 1);
        // 20 MiB, so it would count as large if Android/data were scanned; the large list expects
        // ten.jpg alone.
        AppTesting.makeFile("Android/data/com.example/big.jpg", 20 << 20);
        for (int i = 1; i < besideData.length; i++) {
            AppTesting.makeFile("Android/" + besideData[i] + "/" + besideData[i] + ".jpg", 1);
        }
        // The SCREEN_ name marks a screenshot, and the dot-prefixed name is hidden, which leaves 2
        // image nodes: SCREEN_2.png and photo.png.
        picture("DCIM/SCREEN_2.png");
        picture("DCIM/photo.png");
        picture("DCIM/.thumb.png");
        PreloadPictureFileManager manager = new PreloadPictureFileManager();
        manager.scanMediaDirectory(root);
        manager.scanImageDirectory(new File(root, "DCIM"));
        assertEquals("[ten.jpg]", titles(manager.largeFileNodes));
        assertEquals("[SCREEN_2.png]", titles(manager.screenshotNodes));
        assertEquals(2, manager.imageNodes.size());
        // Only Android/data is left out of the walk, not the folders listed after it.
        for (String folder : besideData) {
            assertTrue(folder, titles(manager.allImageNodes).contains(folder + ".jpg"));
        }
    }

    @Test
    public void reopeningTheAppListsEachPictureAndVideoOnce() throws Exception {
        AppTesting.grantStorage();
        AppTesting.startServer();
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        picture("DCIM/Camera/IMG_1.png");
        File clip = AppTesting.makeFile("Movies/clip.mp4", 4096);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        HomeFragment home = null;
        // The first activity is destroyed before the second is built, and both read the shared
        // singleton manager; the counts below show that a second scan does not add the same files
        // again.
        for (int i = 0; i < 2; i++) {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            HomeFragment opened = (HomeFragment) main.get().getSupportFragmentManager().findFragmentByTag("f0");
            AppTesting.idleUntil(() -> opened.pictureCleanEnabled
                    && main.get().findViewById(R.id.compress_result).getVisibility() == View.VISIBLE);
            if (i == 0) {
                main.pause().stop().destroy();
            }
            home = opened;
        }
        assertEquals("1个", text(home.getView(), R.id.compress_value));
        // The album group in the singleton must still hold just the one camera picture.
        assertEquals(1, PreloadPictureFileManager.SingletonHolder.INSTANCE.groupedItems.get("我的相册").size());
    }

    static File picture(String path) throws Exception {
        // Made empty and then filled with the PNG bytes, so each picture can be decoded and is
        // PNG.length bytes long.
        File file = AppTesting.makeFile(path, 0);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        return file;
    }

    static String titles(List<BaseNode> nodes) {
        List<String> titles = new ArrayList<>();
        for (BaseNode node : nodes) {
            // The cast requires every node to be a SecondPreviewNode; any other node type throws
            // ClassCastException.
            titles.add(((SecondPreviewNode) node).title);
        }
        return titles.toString();
    }

    static boolean binned(Activity activity, File file) {
        // Matches on the exact path string, so a file counts as binned only if its row stores the
        // same path the file was made with.
        for (PictureBinDaoEntity entity : DatabaseProvider.getInstance().getDatabase(activity).pictureDao().getAll()) {
            if (file.getPath().equals(entity.filePath)) {
                return true;
            }
        }
        return false;
    }

    static int position(PictureDetailActivity detail, File file) {
        for (int i = 0; i < detail.previewAdapter.getData().size(); i++) {
            if (file.equals(((SecondPreviewNode) detail.previewAdapter.getData().get(i)).file)) {
                return i;
            }
        }
        // Fails with the file name when the file is not in the grid, rather than returning an
        // index that would click the wrong row.
        throw new AssertionError(file + " not in the grid");
    }
}
