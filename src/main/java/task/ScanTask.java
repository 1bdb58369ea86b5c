/*
 * A runnable parameterised by target, arg, extra and kind, though run ignores kind and always
 * performs the installed-app scan. It fills an AppPkgInfoEntity for every non-system package with
 * its label, version, icon, APK path, install time, optional last-use time and storage stats from
 * ApkScanner. It then replaces the scanner's appInfos and, if a callback was given, posts its
 * onComplete to the main thread.
 */
package task;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dralarix.aier.beidou.ui.apk.data.AppPkgInfoEntity;

import java.util.ArrayList;
import java.util.Map;

import app.apkmanager.ApkScanner;
import thread.ThreadUtils;

/**
 * A (target, arg, extra, kind) runnable. Kind 1: the installed-app query behind the app tabs.
 */
public final class ScanTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object extra;

    /**
     * The parameter order is target, arg, extra, kind.
     */
    public ScanTask(Object target, Object arg, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    /**
     * Lists the user-installed apps with their sizes, install and last-use times into
     * appInfos, then tells the callback on the main thread.
     */
    @Override
    public final void run() {
        // target must be an ApkScanner, arg a Context, and extra an ApkScanner.ScanCallback or
        // null.
        ApkScanner scanner = (ApkScanner) target;
        Context context = (Context) arg;
        ApkScanner.ScanCallback callback = (ApkScanner.ScanCallback) extra;
        PackageManager pm = context.getPackageManager();
        // Last use comes from the usage statistics of the past year, when access is granted.
        Map<String, UsageStats> usage = null;
        // Without usage access, usage stays null and every entity keeps its default lastUseTime.
        if (scanner.hasUsageStatsPermission(context)) {
            UsageStatsManager statsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long now = System.currentTimeMillis();
            // One year in milliseconds is 365 * 24 * 60 * 60 * 1000 = 31,536,000,000, which
            // exceeds int. The 365L literal keeps the whole product in long.
            usage = statsManager.queryAndAggregateUsageStats(now - 365L * 24 * 60 * 60 * 1000, now);
        }
        ArrayList<AppPkgInfoEntity> apps = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Packages without application info, and those flagged as system apps, are skipped,
            // which is why system is always false below.
            if (appInfo == null || (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            AppPkgInfoEntity entity = new AppPkgInfoEntity();
            entity.appName = String.valueOf(appInfo.loadLabel(pm));
            entity.packageName = info.packageName;
            entity.versionName = info.versionName;
            entity.system = false;
            entity.icon = appInfo.loadIcon(pm);
            entity.path = appInfo.sourceDir;
            entity.installTime = info.firstInstallTime;
            // A package with no usage record in that window also keeps its default lastUseTime.
            UsageStats stats = usage == null ? null : usage.get(info.packageName);
            if (stats != null) {
                entity.lastUseTime = stats.getLastTimeUsed();
            }
            // Called once per package on this thread, so the loop takes as long as all the lookups
            // combined.
            scanner.loadStorageStats(context, info.packageName, entity);
            apps.add(entity);
        }
        // The shared list is cleared only after the loop has finished. If the loop throws, the
        // previous list stays as it was.
        scanner.appInfos.clear();
        scanner.appInfos.addAll(apps);
        // A null callback means the caller reads appInfos itself, and no notification is posted.
        if (callback != null) {
            ThreadUtils.runOnUiThread(callback::onComplete);
        }
    }
}
