/*
 * Drives the special-clean screen from the home page's function grid in a Robolectric run. The
 * first test makes three cache folders under tencent/MicroMsg and opens the grid tile at position
 * 4. It checks each row's size and the total, leaves one row out, cleans the rest and follows on
 * to the result page. The second test taps tile 3 with only com.tencent.mm installed, and expects
 * a toast and no started activity. install() is shared with DeepCleanTest, so both register
 * packages in the shadow package manager the same way.
 */
package com.dralarix.aier.beidou.ui.special;

import android.content.pm.PackageInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.main.MainActivity;
import com.dralarix.aier.beidou.ui.resultpage.AllResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import testing.AppTesting;

import static testing.AppTesting.follow;
import static testing.AppTesting.row;
import static testing.AppTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The WeChat and QQ clean.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialCleanTest {

    @Test
    public void wechatTileSizesTheCacheFoldersAndCleansTheChosenOnes() throws Exception {
        AppTesting.grantStorage();
        install("com.tencent.mm");
        // makeFile returns the file, but its parent folder is kept, because the checks after the
        // clean test whether each folder itself is gone or left.
        File xlog = AppTesting.makeFile("tencent/MicroMsg/xlog/a.xlog", 3000).getParentFile();
        File wxcache = AppTesting.makeFile("tencent/MicroMsg/wxcache/b.bin", 1000).getParentFile();
        File game = AppTesting.makeFile("tencent/MicroMsg/Game/c.bin", 500).getParentFile();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 4 of the home grid is the tile that leads to SpecialCleanActivity.
        row(main.findViewById(R.id.fun_recycler), 4).performClick();
        SpecialCleanActivity clean = follow(main, SpecialCleanActivity.class);

        // Cache, cached files and other junk with their sizes and the total.
        RecyclerView rows = clean.findViewById(R.id.sp_clean_recycler);
        // Rows follow the folders' order: xlog 3000, wxcache 1000, Game 500. The size label is
        // read from the view with the checkbox id, so that one view carries both the size text and
        // the check.
        assertEquals(CacheLogWriter.formatSize(3000), text(row(rows, 0), R.id.junk_item_select_ic));
        assertEquals(CacheLogWriter.formatSize(1000), text(row(rows, 1), R.id.junk_item_select_ic));
        assertEquals(CacheLogWriter.formatSize(500), text(row(rows, 2), R.id.junk_item_select_ic));
        // 3000 + 1000 + 500 = 4500 bytes, and every row starts checked.
        assertEquals(CacheLogWriter.formatSize(4500), text(clean.getWindow().getDecorView(), R.id.sp_clean_all_size));
        for (int i = 0; i < 3; i++) {
            assertTrue(((CheckBox) row(rows, i).findViewById(R.id.junk_item_select_ic)).isChecked());
        }

        // The other junk is left out; the clean removes the rest and reports it.
        row(rows, 2).findViewById(R.id.junk_item_select_ic).performClick();
        // Lets the update posted by the click run before the box and the button are read.
        ShadowLooper.idleMainLooper();
        assertFalse(((CheckBox) row(rows, 2).findViewById(R.id.junk_item_select_ic)).isChecked());
        TextView button = clean.findViewById(R.id.sp_clean_btn);
        // With the 500-byte row unchecked, the button offers 4500 − 500 = 4000.
        assertEquals(clean.getString(R.string.download_clean_del_btn, CacheLogWriter.formatSize(4000)), button.getText().toString());
        button.performClick();
        // Idles until the screen finishes, which it does once the clean has run; only then are the
        // folders checked.
        AppTesting.idleUntil(clean::isFinishing);
        assertFalse(xlog.exists());
        assertFalse(wxcache.exists());
        assertTrue(game.exists());
        // The result page takes its title from the sp_clean_wechat string and reports the 4000
        // bytes cleaned.
        AllResultActivity result = follow(clean, AllResultActivity.class);
        assertEquals(clean.getString(R.string.sp_clean_wechat), text(result.getWindow().getDecorView(), R.id.all_result_toolbar_title));
        assertEquals(result.getString(R.string.all_result_des) + CacheLogWriter.formatSize(4000),
                text(result.getWindow().getDecorView(), R.id.all_result_des2));
    }

    @Test
    public void qqTileWithoutQqSaysSoAndOpensNothing() {
        AppTesting.grantStorage();
        install("com.tencent.mm");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tile 3 is pressed while only com.tencent.mm is installed.
        row(main.findViewById(R.id.fun_recycler), 3).performClick();
        ShadowLooper.idleMainLooper();
        // Nothing was started: the tile stops at its check for the missing package and only shows
        // the sp_clean_qq_not_install toast.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.sp_clean_qq_not_install), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Registers a PackageInfo that carries only the package name, which is all these tests need
     * for the app to count as installed.
     */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
