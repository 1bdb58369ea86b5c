/*
 * Finds APK archives on storage and reads per-app storage sizes, keeping the results in two lists
 * on the scanner object. scanDirectory walks a directory tree depth-first and appends one
 * ApkEntity to apkEntities for each .apk file it can parse. loadStorageStats writes size fields
 * onto a given AppPkgInfoEntity. On Android O and later it uses StorageStatsManager, but only once
 * usage access is granted. On earlier versions it calls getPackageSizeInfo reflectively, and
 * PackageStatsObserver writes the fields when the result comes back. Callers share
 * ApkScannerHolder.INSTANCE, and UninstallFragment reads and edits that instance's appInfos.
 * queryInBackground passes a ScanTask to ThreadUtils2.execute.
 */
package app.apkmanager;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Log;

import com.dralarix.aier.beidou.ui.apk.data.ApkEntity;
import com.dralarix.aier.beidou.ui.apk.data.AppPkgInfoEntity;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import task.ScanTask;
import thread.ThreadUtils2;
import app.util.FileUtils;
import app.util.Logger;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 扫描安装包
 */
public final class ApkScanner {

    /**
     * Results of scanDirectory, appended in traversal order; scanDirectory itself does not clear
     * this list.
     */
    public ArrayList<ApkEntity> apkEntities;
    public final String TAG = ApkScanner.class.getSimpleName();
    /**
     * Per-app entries that UninstallFragment uses directly, sorting the list and removing entries
     * from it in place.
     */
    public ArrayList<AppPkgInfoEntity> appInfos;

    public ApkScanner() {
        appInfos = new ArrayList<>();
        apkEntities = new ArrayList<>();
    }

    /**
     * 查询apk安装包
     */
    public void scanDirectory(Context context, File directory) {
        if (directory == null) {
            return;
        }
        if (!directory.exists()) {
            return;
        }
        // Hidden entries are dropped here, so hidden dot-directories are never descended into.
        // listFiles yields null when the path is not a readable directory, which ends the call.
        File[] files = directory.listFiles(HiddenFileFilter.EXCLUDE_HIDDEN);
        if (files == null) {
            return;
        }
        // A zero total size for the directory means there is nothing below it to parse, so the
        // loop is skipped.
        if (FileUtils.getDirectorySize(directory) == 0) {
            return;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                // Matches the substring anywhere in the absolute path, so every directory beneath
                // such a path is skipped as well.
                if (file.getAbsolutePath().contains("Android/data")) {
                    //不查询应用数据目录
                    continue;
                }
                // The recursive call uses this same instance, so nested results accumulate in the
                // same apkEntities list.
                scanDirectory(context, file);
            } else {
                String fileName = file.getName();
                String filePath = file.getPath();
                if (fileName.endsWith(".apk")) {
                    PackageManager manager = context.getPackageManager();
                    // Parses the archive without installing it; a damaged or non-APK file yields
                    // null and is skipped.
                    PackageInfo packageInfo = manager.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
                    if (packageInfo == null) {
                        continue;
                    }
                    ApplicationInfo appInfo = packageInfo.applicationInfo;
                    // loadLabel and loadIcon resolve resources through these two paths, so both
                    // must point at the archive before those calls run below.
                    appInfo.sourceDir = filePath;
                    appInfo.publicSourceDir = filePath;

                    ApkEntity entity = new ApkEntity();
                    entity.file = file;
                    entity.path = filePath;
                    entity.lastModified = FileUtils.formatLastModified(file);
                    // Size on disk of the archive file itself, in bytes.
                    entity.appSize = file.length();
                    entity.appName = appInfo.loadLabel(manager).toString();
                    entity.icon = appInfo.loadIcon(manager);
                    entity.packageName = appInfo.packageName;
                    entity.version = packageInfo.versionName;
                    //判断当前安装包是否已经安装
                    PackageManager pm = context.getPackageManager();
                    boolean enabled = false;
                    try {
                        // installed means installed and enabled. A disabled installed package also
                        // yields false, as does NameNotFoundException for an absent package.
                        enabled = pm.getApplicationInfo(entity.packageName, 0).enabled;
                    } catch (PackageManager.NameNotFoundException e) {
                        // 未安装
                    }
                    entity.installed = enabled;
                    Logger.debug(TAG, entity.toString());
                    apkEntities.add(entity);
                }
            }
        }
    }

    /**
     * 加载应用存储信息的方式
     */
    public void loadStorageStats(Context context, String packageName, AppPkgInfoEntity entity) {
        // The method chooses one of two paths by API level; both only write fields on entity and
        // return nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!hasUsageStatsPermission(context)) {
                // Without usage access the O+ path only logs and leaves entity untouched;
                // openUsageAccessSettings is the route to granting that access.
                Log.d(TAG, "hasUsageStatsPermission: " + !hasUsageStatsPermission(context));
            } else {
                StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                List<StorageVolume> volumes = mStorageManager.getStorageVolumes();
                UserHandle mCurrentUser = Process.myUserHandle();
                try {
                    for (StorageVolume storageVolume : volumes) {
                        String uuidStr = storageVolume.getUuid();
                        // A null UUID marks the primary shared volume, which StorageStatsManager
                        // addresses as UUID_DEFAULT.
                        UUID uuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
                        Log.d("AppLog", "storage:" + uuid + " : " + storageVolume.getDescription(context) + " : " + storageVolume.getState());
                        long freeBytes = storageStatsManager.getFreeBytes(uuid);
                        Log.d("AppLog", "getFreeBytes:" + Formatter.formatShortFileSize(context, freeBytes));
                        long totalBytes = storageStatsManager.getTotalBytes(uuid);
                        Log.d("AppLog", "getTotalBytes:" + Formatter.formatShortFileSize(context, totalBytes));
                        // The entity fields are overwritten on every pass, so they end with the
                        // values from the last volume that answered.
                        StorageStats storageStats = storageStatsManager.queryStatsForPackage(uuid, packageName, mCurrentUser);
                        Log.d("AppLog", "storage stats for app of package name:" + packageName + " : ");
                        Log.d("AppLog", "getAppBytes:" + Formatter.formatShortFileSize(context, storageStats.getAppBytes()) + " getCacheBytes:" + Formatter.formatShortFileSize(context, storageStats.getCacheBytes()) + " getDataBytes:" + Formatter.formatShortFileSize(context, storageStats.getDataBytes()));
                        Log.d("AppLog: getAppBytes: ", String.valueOf(storageStats.getAppBytes()));
                        entity.appSize = storageStats.getAppBytes();
                        entity.appSizeText = Formatter.formatShortFileSize(context, storageStats.getAppBytes());
                        entity.cacheSizeText = Formatter.formatShortFileSize(context, storageStats.getCacheBytes());
                        Formatter.formatShortFileSize(context, storageStats.getDataBytes());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } else {
            PackageManager pm = context.getPackageManager();
            Method getPackageSizeInfo = null;
            try {
                // The method is looked up by name and parameter types on the runtime class; if the
                // lookup fails, nothing is queried and entity is left as is.
                getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            PackageStatsObserver statsObserver = new PackageStatsObserver(context, entity);
            if (getPackageSizeInfo != null) {
                try {
                    getPackageSizeInfo.setAccessible(true);
                    // This call returns before the sizes are known. The observer sets the entity
                    // fields later, when the result is reported, so code reading them right after
                    // may see old values.
                    getPackageSizeInfo.invoke(pm, packageName, statsObserver);
                } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean hasUsageStatsPermission(Context context) {
        try {
            // Window length in milliseconds: two minutes back from now.
            final int limit = 120000;
            UsageStatsManager statsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (statsManager == null) {
                return false;
            }
            long endTs = System.currentTimeMillis();
            long startTs = endTs - limit;
            List<UsageStats> statsList = statsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, startTs, endTs);
            // Any non-empty result counts as granted; null, an empty list or any thrown error
            // counts as not granted.
            return statsList != null && statsList.size() > 0;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 异步进行app信息查询
     *
     * @param context  上下文对象
     * @param callback 执行回调
     */
    public void queryInBackground(Context context, ScanCallback callback) {
        // With a null context nothing runs and the callback is never called.
        if (context == null) {
            return;
        }
        ThreadUtils2.execute(new ScanTask(this, context, callback, 1));
    }

    public void openUsageAccessSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        try {
            // Opens the system screen where the user grants the access that
            // hasUsageStatsPermission checks.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("AppLog", "Start usage access settings activity fail!", e);
        }
    }

    /**
     * Receives the result of the reflective size query for one entity.
     */
    public final class PackageStatsObserver extends IPackageStatsObserver.Stub {
        private final Context context;
        private final AppPkgInfoEntity entity;

        public PackageStatsObserver(Context context, AppPkgInfoEntity entity) {
            this.context = context;
            this.entity = entity;
        }

        @Override
        public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
            // On failure the entity keeps its previous values. On success codeSize feeds appSize
            // and its text, and cacheSize feeds cacheSizeText.
            if (succeeded) {
                entity.appSize = stats.codeSize;
                entity.appSizeText = Formatter.formatShortFileSize(context, stats.codeSize);
                entity.cacheSizeText = Formatter.formatShortFileSize(context, stats.cacheSize);
            }
        }
    }

    /**
     * Completion signal passed through queryInBackground to the ScanTask.
     */
    public interface ScanCallback {
        void onComplete();
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first accessed, and every caller shares
     * that one scanner.
     */
    public static final class ApkScannerHolder {
        public static final ApkScanner INSTANCE = new ApkScanner();
    }
}
