/*
 * Robolectric test of the picture recycle bin screen. Two bin rows are inserted straight into the
 * database, then the test checks the chosen count, the delete prompt for zero chosen, a restore
 * that writes one picture back to its old path, and a select-all delete that empties the bin. The
 * screen loads rows in the background, so every check after an action polls until the database and
 * the grid agree.
 */
package com.dralarix.aier.beidou.ui.picture;

import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.db.picture.PictureBinDaoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.picture.dao.PictureBinDao;
import dbprovider.DatabaseProvider;
import testing.AppTesting;

import static com.dralarix.aier.beidou.ui.picture.PictureCleanTest.PNG;
import static testing.AppTesting.confirm;
import static testing.AppTesting.row;
import static testing.AppTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Restore decodes and re-encodes the picture, so real graphics are on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureRecycleBinTest {

    @Test
    public void restoresAndDeletesBinnedPictures() {
        AppTesting.grantStorage();
        PictureBinDao dao = DatabaseProvider.getInstance().getDatabase(RuntimeEnvironment.getApplication()).pictureDao();
        // The database comes from a shared provider, so rows left by other tests are removed first
        // to make the count start at 2.
        for (PictureBinDaoEntity old : dao.getAll()) {
            dao.delete(old);
        }
        // No files are created here; the rows only point to a.png and b.png in this folder, and
        // restoring writes one of them.
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dao.insert(binned(new File(camera, "a.png")));
        dao.insert(binned(new File(camera, "b.png")));

        PictureRecycleBinActivity bin = Robolectric.buildActivity(PictureRecycleBinActivity.class).setup().get();
        // The rows are loaded in the background; binEntities stays null until the load is done.
        AppTesting.idleUntil(() -> bin.binEntities != null);
        RecyclerView grid = bin.findViewById(R.id.recycler_medium);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("0张图片", text(bin.getWindow().getDecorView(), R.id.tv_large_file_size));

        // Nothing chosen: the delete asks about 0 pictures.
        bin.findViewById(R.id.bt_delete).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // With nothing chosen the prompt still opens and asks about 0 files; cancel closes it
        // without changing anything.
        assertEquals("确定删除这 0 个文件吗？", text(dialog, R.id.tv_title));
        dialog.findViewById(R.id.tv_cancel).performClick();

        // One picture chosen and restored: written back where it came from, gone from the bin.
        File restored = new File(bin.binEntities.get(0).filePath);
        row(grid, 0).findViewById(R.id.img_chose).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1张图片", text(bin.getWindow().getDecorView(), R.id.tv_large_file_size));
        // The delete label shows the size of the one chosen row, PNG.length bytes.
        assertEquals("删除(" + PNG.length + "B)", text(bin.getWindow().getDecorView(), R.id.bt_delete));
        bin.findViewById(R.id.bt_reply).performClick();
        AppTesting.idleUntil(() -> dao.getAll().size() == 1 && grid.getAdapter().getItemCount() == 1);
        // The restored file must exist and hold data decoded from the stored bytes.
        assertTrue(restored.length() > 0);

        // Select all, then delete forever.
        bin.findViewById(R.id.all_chose).performClick();
        assertEquals("1张图片", text(bin.getWindow().getDecorView(), R.id.tv_large_file_size));
        bin.findViewById(R.id.bt_delete).performClick();
        confirm();
        AppTesting.idleUntil(() -> dao.getAll().isEmpty() && grid.getAdapter().getItemCount() == 0);
        // The permanent delete writes nothing back, so the folder holds only the one restored
        // file.
        assertEquals(1, camera.list().length);
    }

    private static PictureBinDaoEntity binned(File file) {
        PictureBinDaoEntity entity = new PictureBinDaoEntity();
        entity.fileName = file.getName();
        entity.filePath = file.getPath();
        // The stored bytes are a real PNG, so a restore can decode and write them.
        entity.bytes = PNG;
        entity.fileSize = PNG.length;
        entity.time = System.currentTimeMillis();
        return entity;
    }
}
