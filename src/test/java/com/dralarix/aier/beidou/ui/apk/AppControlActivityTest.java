/*
 * Drives the app manager screen under Robolectric with fake packages, usage records, storage
 * figures and APK files. Each test resets the shared ApkScanner singleton and installs two apps,
 * opens one of three tabs through the tab strip, and acts on rows found by their shown names.
 * Usage access is granted only by adding shadow usage and storage data, then either the guide's
 * result is delivered or the installed-app query is run directly. Assertions read started intents,
 * dialogs, row contents and button labels.
 */
package com.dralarix.aier.beidou.ui.apk;

import android.app.Application;
import android.app.Dialog;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralarix.aier.beidou.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.apkmanager.AllDeleteFragment;
import app.apkmanager.ApkScanner;
import app.apkmanager.AppUninstallFragment;
import app.apkmanager.FragmentListPagerAdapter;
import app.apkmanager.UninstallFragment;
import testing.AppTesting;

import static testing.AppTesting.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app manager: installed apps with sizes, uninstall, clear data, APK files. */
@RunWith(RobolectricTestRunner.class)
public class AppControlActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can drive the screen through pause, stop and destroy.
     */
    private ActivityController<AppControlActivity> controller;
    private AppControlActivity activity;

    @Before
    public void setUp() {
        // A fresh process: the scanner holds nothing yet.
        ApkScanner.ApkScannerHolder.INSTANCE.appInfos.clear();
        ApkScanner.ApkScannerHolder.INSTANCE.apkEntities.clear();
        AppTesting.grantStorage();
        // Both apps exist in the package manager before any screen opens; only Maps is later given
        // a usage record.
        install("com.example.notes", "Notes");
        install("com.example.maps", "Maps");
    }

    @Test
    public void uninstallAsksUsageAccessThenSendsSystemUninstallForCheckedApp() {
        UninstallFragment page = (UninstallFragment) open(0);
        View banner = page.getView().findViewById(R.id.layout_open);
        // Without usage access the banner asking for it is shown.
        assertEquals(View.VISIBLE, banner.getVisibility());

        page.getView().findViewById(R.id.bt_open).performClick();
        // The usage access settings page opens first; the guide follows 500 ms later on the main
        // looper.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppOutGuideActivity.class.getName(), guide.getComponent().getClassName());
        // The guide closes itself after 5 s and hands back 1001.
        AppOutGuideActivity guideScreen = Robolectric.buildActivity(AppOutGuideActivity.class, guide).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(guideScreen.isFinishing());
        assertEquals(1001, shadowOf(guideScreen).getResultCode());
        // Access is granted while the user is away, before the result arrives, as the system
        // switch would do.
        grantUsageAccess(activity);
        // Hands the guide's result code and intent back to the screen; the list then fills and the
        // banner hides.
        shadowOf(activity).receiveResult(guide, shadowOf(guideScreen).getResultCode(), shadowOf(guideScreen).getResultIntent());
        RecyclerView list = page.getView().findViewById(R.id.recycler_uninstall);
        View maps = row(list, "Maps");
        assertEquals(View.GONE, banner.getVisibility());
        // 5 << 20 is 5,242,880 bytes: the row shows 5.2 MB, dividing by 1,000,000, while the
        // button below shows 5.0MB, dividing by 1024 twice.
        assertEquals("5.2 MB", ((TextView) maps.findViewById(R.id.tv_size)).getText().toString());

        maps.findViewById(R.id.img_chose).performClick();
        Button uninstall = page.getView().findViewById(R.id.bt_uninstall);
        assertEquals("卸载5.0MB", uninstall.getText().toString());
        uninstall.performClick();
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals(Uri.parse("package:com.example.maps"), delete.getData());
        // Only the checked app is sent; unchecked Notes starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void clearDataOpensAppDetailsWithGuide() {
        // Access and figures come first, then the query the home page would run, so the tab opens
        // with data loaded.
        grantUsageAccess(app);
        scanInstalledApps();
        AllDeleteFragment page = (AllDeleteFragment) open(1);
        row(page.getView().findViewById(R.id.recycler_all_delete), "Notes").performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.pop_bt_delete).performClick();
        // The details page opens at once; the guide for clearing data follows after 500 ms.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals(Uri.parse("package:com.example.notes"), details.getData());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(AppDeleteOutGuideActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void apkTabDeletesSelectedApk() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Each fake APK is 2048 bytes with archive info registered for its path, so the scan can
        // name it.
        File game = apk("Download/game.apk", "com.example.game", "Game");
        // Folders made before and after Android/data, so that some are listed after it.
        String[] besideData = {"aa_extra", "media", "backup", "obb", "zz_extra"};
        for (int i = 0; i < besideData.length; i++) {
            // Android/data is made just before the second folder, media.
            if (i == 1) {
                AppTesting.makeFile("Android/data/com.example/cache.bin", 2048);
            }
            apk("Android/" + besideData[i] + "/" + besideData[i] + ".apk", "com.example." + besideData[i], besideData[i]);
        }
        // Scans the whole external storage root, which holds game.apk and the five files under
        // Android.
        ApkScanner.ApkScannerHolder.INSTANCE.scanDirectory(app, root);
        AppUninstallFragment page = (AppUninstallFragment) open(2);
        RecyclerView list = page.getView().findViewById(R.id.recycler_uninstall);
        row(list, "Game").findViewById(R.id.img_chose).performClick();
        // One 2048-byte file is shown as 2KB in the delete label.
        assertEquals("删除安装包2KB", ((TextView) page.getView().findViewById(R.id.bt_uninstall)).getText().toString());

        page.getView().findViewById(R.id.bt_uninstall).performClick();
        // Deletion finishes asynchronously, so the test waits until the file is gone, then idles
        // so the list update runs.
        AppTesting.idleUntil(() -> !game.exists());
        ShadowLooper.idleMainLooper();
        // An unchecked APK stays on disk.
        assertTrue(new File(root, "Android/obb/obb.apk").exists());
        assertNull(findRow(list, "Game"));

        // The rest, also the .apk files beside Android/data, all selected and deleted.
        for (String name : besideData) {
            row(list, name).findViewById(R.id.img_chose).performClick();
        }
        page.getView().findViewById(R.id.bt_uninstall).performClick();
        // Waits for all five files to go, then expects an empty list and the empty view shown.
        AppTesting.idleUntil(() -> Arrays.stream(besideData).noneMatch(n -> new File(root, "Android/" + n + "/" + n + ".apk").exists()));
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void tappingAnAppShowsItThenUninstallsIt() {
        grantUsageAccess(app);
        scanInstalledApps();
        UninstallFragment page = (UninstallFragment) open(0);
        row(page.getView().findViewById(R.id.recycler_uninstall), "Notes").performClick();
        // Tapping the row opens a dialog whose delete button sends the system uninstall request.
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_bt_delete).performClick();
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals(Uri.parse("package:com.example.notes"), delete.getData());
    }

    @Test
    public void uninstallWithNothingCheckedSendsNothing() {
        grantUsageAccess(app);
        scanInstalledApps();
        UninstallFragment page = (UninstallFragment) open(0);
        // With no app checked, the button starts no activity at all.
        page.getView().findViewById(R.id.bt_uninstall).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void accessStillMissingOnReturnKeepsBannerAndScansNothing() {
        UninstallFragment page = (UninstallFragment) open(0);
        page.getView().findViewById(R.id.bt_open).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        shadowOf(activity).getNextStartedActivity(); // the usage access page, left with access still off
        // The next started activity is the guide; its 1001 result arrives while access is still
        // missing.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 1001, new Intent());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.layout_open).getVisibility());
        // findRow checks at once instead of waiting like row, so an empty list passes here.
        assertNull(findRow(page.getView().findViewById(R.id.recycler_uninstall), "Maps"));
    }

    @Test
    public void removedPackageLeavesListCheckedOrNot() {
        grantUsageAccess(app);
        scanInstalledApps();
        UninstallFragment page = (UninstallFragment) open(0);
        RecyclerView list = page.getView().findViewById(R.id.recycler_uninstall);
        row(list, "Maps").findViewById(R.id.img_chose).performClick();
        // Each broadcast reaches the fragment's package receiver, which drops the named app's row.
        removed("com.example.notes");
        // The app itself is listed too; Maps, still checked, goes last.
        removed(app.getPackageName());
        removed("com.example.maps");
        assertNull(findRow(list, "Maps"));
        assertNull(findRow(list, "Notes"));
        // The last checked app gone, the button no longer offers its size.
        assertEquals(activity.getString(R.string.app_control_title_3),
                ((TextView) page.getView().findViewById(R.id.bt_uninstall)).getText().toString());

        // Leaving the screen lets go of the package receiver.
        controller.pause().stop().destroy();
        // Searches every still-registered receiver for one of the fragment's receiver type.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .noneMatch(r -> r.getBroadcastReceiver() instanceof UninstallFragment.PackageChangeReceiver));
    }

    /**
     * Registers an installed package whose label comes from nonLocalizedLabel, so no string
     * resources are needed.
     */
    private void install(String packageName, String label) {
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = packageName;
        appInfo.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = appInfo;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** What the user's switch in the usage access page gives: usage records and the apps' storage figures. */
    private void grantUsageAccess(Context context) {
        // The usage record spans a minute on either side of now, so it covers the current time;
        // only Maps gets one.
        long now = System.currentTimeMillis();
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.maps")
                        .setFirstTimeStamp(now - 60000).setLastTimeStamp(now + 60000).build());
        // Adds a primary mounted volume at external storage; the stats below are stored under
        // UUID_DEFAULT.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "内部存储", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setFsUuid(null).build());
        // 3 << 20 and 5 << 20 are 3 MiB and 5 MiB of code bytes, the only size field set.
        storageStats(context, "com.example.notes", 3 << 20);
        storageStats(context, "com.example.maps", 5 << 20);
    }

    private static void storageStats(Context context, String packageName, long size) {
        StorageStats stats = new StorageStats();
        stats.codeBytes = size;
        shadowOf(context.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle(), stats);
    }

    /** The installed-app query the home page runs at its first resume. */
    private void scanInstalledApps() {
        AtomicBoolean done = new AtomicBoolean();
        // Runs the background query and keeps the main looper going until its callback sets done.
        ApkScanner.ApkScannerHolder.INSTANCE.queryInBackground(app, () -> done.set(true));
        AppTesting.idleUntil(done::get);
    }

    private File apk(String path, String packageName, String label) throws Exception {
        File file = AppTesting.makeFile(path, 2048);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // Makes the package manager return this info when the archive at this path is parsed.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(file.getPath(), info);
        return file;
    }

    private void removed(String packageName) {
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + packageName)));
        // Idling delivers the broadcast to registered receivers before the caller checks the list.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the app manager and moves to a page through its tab strip. */
    private Object open(int tab) {
        // setup takes the screen through create, start and resume.
        controller = Robolectric.buildActivity(AppControlActivity.class, new Intent(app, AppControlActivity.class)).setup();
        activity = controller.get();
        RecyclerView tabs = activity.findViewById(R.id.rv_home_tab);
        // The tab strip is laid out so its children exist and can be clicked.
        layout(tabs);
        tabs.getChildAt(tab).performClick();
        ShadowLooper.idleMainLooper();
        // Returns the tab's fragment from the pager adapter for the caller to cast.
        return ((FragmentListPagerAdapter<?>) activity.binding.vpHomePager.getAdapter()).getItem(tab);
    }

    private View row(RecyclerView list, String name) {
        // Rows fill in as background work finishes, so this waits until the named row appears.
        AppTesting.idleUntil(() -> findRow(list, name) != null);
        return findRow(list, name);
    }

    private static View findRow(RecyclerView list, String name) {
        // Only laid-out children are searched, so the list is laid out first; rows outside the
        // visible area are not found.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // contentEquals compares the name with the view's CharSequence text whatever its
            // concrete type.
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText())) {
                return row;
            }
        }
        return null;
    }
}
