/*
 * Robolectric tests of the main screen: the two tabs move the view pager, a home tile tapped
 * without storage permission starts the permission screen, and with permission granted the first
 * resume scans storage and fills the home cards. Each test builds a fresh MainActivity with
 * setup(), which runs create, start and resume. It then reaches into the activity's binding and
 * its fragments list, and drains posted or background work before asserting.
 */
package com.dralarix.aier.beidou.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.splash.PermitsActivity;

import databinding.ActivityMainBinding;
import databinding.AppInfoBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testing.AppTesting;

/**
 * The main screen and the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchBetweenHomeAndMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityMainBinding binding = (ActivityMainBinding) main.binding;

        binding.tabMine.performClick();
        // The tab click only posts the page change, so the main looper is run before the pager
        // index and the fragment's resumed state are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(1, binding.viewPager.getCurrentItem());
        assertTrue(main.fragments.get(1).isResumed());

        binding.tabHome.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, binding.viewPager.getCurrentItem());
    }

    @Test
    public void tileWithoutStoragePermissionOpensThePermissionScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = ((AppInfoBinding) ((HomeFragment) main.fragments.get(0)).binding).funRecycler;
        // Nothing draws the list here, so it is measured at 1080 wide and laid out by hand;
        // without this getChildAt(0) would find no child view.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        tiles.layout(0, 0, 1080, 1920);
        // Six tiles are bound once layout has run; tile 0 is the one clicked below.
        assertEquals(6, tiles.getAdapter().getItemCount());

        tiles.getChildAt(0).performClick();
        assertEquals(PermitsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withPermissionTheFirstResumeScansAndFillsTheCards() throws Exception {
        AppTesting.grantStorage();
        // 120L << 20 is 120 MiB (125829120 bytes), enough for the big-file card to show a non-zero
        // value.
        AppTesting.makeFile("Movies/holiday.bin", 120L << 20);
        AppTesting.makeFile("logs/app.log", 4096);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppInfoBinding home = (AppInfoBinding) ((HomeFragment) main.fragments.get(0)).binding;

        // The scan finishes off the main thread, so the big-file card is polled until it shows
        // str_g_value filled with "1".
        AppTesting.idleUntil(() -> home.bigfileValue.getText().toString().equals(main.getString(R.string.str_g_value, "1")));
        AppTesting.idleUntil(() -> !home.garbageValue.getText().toString().equals("0"));
        assertNotEquals("0", home.garbageValue.getText().toString());
    }
}
