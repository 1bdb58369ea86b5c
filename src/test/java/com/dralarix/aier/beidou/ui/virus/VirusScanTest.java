/*
 * Tests the virus-scan screen. Apps are installed into Robolectric's package manager, each backed
 * by an APK file that holds only a string; one of them is the standard anti-virus test string. The
 * test waits until VirusActivity's presenter, cast to VirusScanState, holds one result per
 * installed app. After three seconds of looper time it reads the summary rows and the header text.
 * With a risky app, commit leads to VirusResultActivity; without one, commit only finishes the
 * screen.
 */
package com.dralarix.aier.beidou.ui.virus;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dralarix.aier.beidou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import testing.AppTesting;

import static testing.AppTesting.follow;
import static testing.AppTesting.row;
import static testing.AppTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VirusScanTest {
    /** The anti-virus test file (harmless), which the cloud scan rates as malware. */
    private static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$" + "EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    @Test
    public void scanListsTheRiskyAppAndCleanEndsOnTheResult() throws Exception {
        install("com.example.risky", EICAR);
        install("com.example.notes", "an ordinary app");

        VirusActivity virus = Robolectric.buildActivity(VirusActivity.class).setup().get();
        VirusScanState state = (VirusScanState) virus.presenter;
        // Results arrive from background work, so the count is awaited until it equals the number
        // of installed apps.
        AppTesting.idleUntil(() -> state.virusResults.size() == 2);
        // Steps through the scanned apps, then shows the result.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        RecyclerView rows = virus.findViewById(R.id.recycler_virus);
        // Rows 0 and 1 are the summary: apps scanned, then apps at risk, each read by line() as
        // title and value.
        assertEquals("已扫描应用 2", line(row(rows, 0)));
        assertEquals("风险应用 1", line(row(rows, 1)));
        assertEquals(virus.getString(R.string.virus_file_title_danger_sub), text(virus.getWindow().getDecorView(), R.id.tv_top_des));

        virus.findViewById(R.id.bt_commit).performClick();
        // Six seconds of looper time let the clean step's delayed work run before the started
        // activity is read.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        follow(virus, VirusResultActivity.class);
    }

    @Test
    public void withoutRiskTheResultIsSafeAndCommitLeaves() throws Exception {
        install("com.example.notes", "an ordinary app");

        VirusActivity virus = Robolectric.buildActivity(VirusActivity.class).setup().get();
        VirusScanState state = (VirusScanState) virus.presenter;
        AppTesting.idleUntil(() -> state.virusResults.size() == 1);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // With only the ordinary app installed, the risk row must read zero.
        assertEquals("风险应用 0", line(row(virus.findViewById(R.id.recycler_virus), 1)));
        virus.findViewById(R.id.bt_commit).performClick();
        assertTrue(virus.isFinishing());
        // Null means commit started no activity at all.
        assertNull(shadowOf(virus).getNextStartedActivity());
    }

    private static void install(String packageName, String apkContent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), packageName + ".apk");
        // The bytes go out as ASCII and become the whole content of the file the scan reads.
        Files.write(apk.toPath(), apkContent.getBytes(StandardCharsets.US_ASCII));
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // sourceDir points the installed app at the written file, so that file is what stands as
        // its APK.
        info.applicationInfo.sourceDir = apk.getPath();
        // Registers the package with the shadow package manager, where the scan's app listing
        // finds it.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static String line(View row) {
        // Joins title and value with one space, the form the assertions compare against.
        return text(row, R.id.tv_title) + " " + text(row, R.id.tv_value);
    }
}
