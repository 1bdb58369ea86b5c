/*
 * Starts background junk scans on the shared thread-pool executor and bounds them with a
 * one-minute timer. startScan first runs a ScanRequest on a new thread. When that request's
 * listener reports ready, the type picks which tasks to build, and each task is stored in a field.
 * The callback is kept and startTimeout arms the timer. cancelTasks and the timer's onFinish walk
 * the same task fields and cancel any that are still RUNNING; cancelTasks drops the callback
 * silently, while the timer first reports onTimeout. The context is static, so the context of the
 * most recently constructed controller is the one every instance uses.
 */
package app.junk.scan;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.util.Log;

import cache.CacheScanTask;
import scancheck.ScanChecks;

import com.cleanmaster.junk.task.AdScanTask;
import com.cleanmaster.junk.task.EmptyFolderScanTask;
import com.cleanmaster.junk.task.LargeFileScanTask;
import com.cleanmaster.junk.task.LogScanTask;
import com.cleanmaster.junk.task.ResidualScanTask;
import com.cleanmaster.junk.task.SystemScanTask;
import com.cleanmaster.junk.task.ThumbnailScanTask;
import com.cloud.cleanjunksdk.tools.Region;
import com.dralarix.aier.beidou.ui.junk.JunkManager;

import database.DatabaseScanTask;
import listener.ScanListener;
import permission.PermissionUtil;
import request.ScanHelper;
import request.ScanRequest;
import request.ScanRunnable;
import suffix.FileSuffixScanTask;

public final class JunkScanController implements JunkScanner {

    /**
     * Static, so it is shared by all instances; each constructor call overwrites it, and startScan
     * reads it when building the request and the tasks.
     */
    public static Context appContext;
    public CacheScanTask cacheScanTask;
    /**
     * Holds whichever suffix scan was started last: types 3, 4 and 5 and the combined type 0 all
     * assign this one field, so a newer start replaces the reference and only the newest task is
     * reached by cancelTasks or the timer.
     */
    public FileSuffixScanTask apkScanTask;
    public DatabaseScanTask databaseScanTask;
    public SystemScanTask systemScanTask;
    public ResidualScanTask residualScanTask;
    public ThumbnailScanTask thumbnailScanTask;
    public LogScanTask logScanTask;
    public AdScanTask adScanTask;
    public EmptyFolderScanTask emptyFolderScanTask;
    public LargeFileScanTask largeFileScanTask;
    /**
     * A single timer shared by all scans; startTimeout cancels the previous one before replacing
     * it, so each new start restarts the one-minute window instead of adding a second timer.
     */
    public CountDownTimer timeoutTimer;
    /**
     * Set when a task-starting branch runs and cleared on cancel or timeout; the timer reports
     * onTimeout only while this is non-null.
     */
    public JunkScanCallback scanCallback;
    /**
     * Passed only to LargeFileScanTask, so one instance is reused by every large-file scan of this
     * controller.
     */
    public ScanHelper scanHelper = new ScanHelper();
    public Region region;

    public JunkScanController(Context context, Region region) {
        appContext = context;
        this.region = region;
    }

    /**
     * Cancels each task that is currently RUNNING; tasks that are still PENDING or already
     * FINISHED are skipped. The cache and suffix tasks also get their cancelled flag set before
     * cancel(true), for their own code to check. It then stops the timer and drops the callback,
     * so no onTimeout follows. Fields are not cleared, so a later call finds the same tasks
     * FINISHED and skips them.
     */
    public final void cancelTasks() {
        if (cacheScanTask != null)
            if (cacheScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                cacheScanTask.cancelled = true;
                cacheScanTask.cancel(true);
            }
        if (apkScanTask != null)
            if (apkScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                apkScanTask.cancelled = true;
                apkScanTask.cancel(true);
            }

        if (databaseScanTask != null)
            if (databaseScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                if (databaseScanTask.database != null) {
                    databaseScanTask.database.isOpen();
                }
                databaseScanTask.cancel(true);
            }
        if (systemScanTask != null)
            if (systemScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                systemScanTask.cancel(true);
            }
        if (residualScanTask != null)
            if (residualScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                residualScanTask.cancel(true);
            }
        if (thumbnailScanTask != null)
            if (thumbnailScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                thumbnailScanTask.cancel(true);
            }
        if (logScanTask != null)
            if (logScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                logScanTask.cancel(true);
            }
        if (adScanTask != null)
            if (adScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                adScanTask.cancel(true);
            }
        if (emptyFolderScanTask != null)
            if (emptyFolderScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                emptyFolderScanTask.cancel(true);
            }
        if (largeFileScanTask != null)
            if (largeFileScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                largeFileScanTask.cancel(true);
            }
        if (timeoutTimer != null)
            timeoutTimer.cancel();
        if (scanCallback != null)
            scanCallback = null;
    }

    /**
     * Starts a scan of the given type. The request runs on a new thread, and tasks are created
     * only in the listener's onReady, so until then the fields still hold the previous tasks.
     * Types 1 to 12 start one task each, type 0 starts four together, and any other value starts
     * no task and no timer.
     */
    public final void startScan(final JunkScanCallback callback, final int type) {
        ScanRequest request = new ScanRequest(appContext, region);
        request.listener = new ScanListener() {
            @Override
            public void onReady() {
                // 类型 1：大文件
                if (type == 1) {
                    scanCallback = callback;
                    largeFileScanTask = new LargeFileScanTask(appContext.getApplicationContext(), scanHelper, callback);
                    // THREAD_POOL_EXECUTOR instead of execute() lets this task run in parallel
                    // with other scans instead of waiting in the serial default queue.
                    largeFileScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    // Each start rearms the one-minute timer, which on expiry cancels every
                    // running task field, not only the one just started.
                    startTimeout();
                }
                // 类型 2：数据库
                if (type == 2) {
                    scanCallback = callback;
                    databaseScanTask = new DatabaseScanTask(callback);
                    databaseScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    startTimeout();
                }
                // 类型 3：APK
                if (type == 3) {
                    scanCallback = callback;
                    // The suffix is passed with its leading dot; types 4 and 5 reuse the same task
                    // class and field with ".log" and ".tmp".
                    apkScanTask = new FileSuffixScanTask(callback, ".apk");
                    apkScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    startTimeout();
                }
                // 类型 4：日志文件
                if (type == 4) {
                    scanCallback = callback;
                    apkScanTask = new FileSuffixScanTask(callback, ".log");
                    apkScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    startTimeout();
                }
                // 类型 5：临时文件
                if (type == 5) {
                    scanCallback = callback;
                    apkScanTask = new FileSuffixScanTask(callback, ".tmp");
                    apkScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    startTimeout();
                }
                // 类型 6：缓存
                if (type == 6) {
                    scanCallback = callback;
                    cacheScanTask = new CacheScanTask(callback);
                    cacheScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    startTimeout();
                }
                if (type == 7) {
                    scanCallback = callback;
                    // Type 7 starts the system scan and, like the other single-task types,
                    // replaces the shared callback and timer.
                    systemScanTask = new SystemScanTask(appContext.getApplicationContext(), callback);
                    systemScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    startTimeout();
                }
                // 类型 8：残留文件
                if (type == 8) {
                    scanCallback = callback;
                    residualScanTask = new ResidualScanTask(appContext.getApplicationContext(), callback);
                    residualScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    startTimeout();
                }
                // 类型 9：空文件夹
                if (type == 9) {
                    scanCallback = callback;
                    emptyFolderScanTask = new EmptyFolderScanTask(appContext.getApplicationContext(), callback);
                    emptyFolderScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    startTimeout();
                }
                // 类型 10：广告文件夹
                if (type == 10) {
                    scanCallback = callback;
                    adScanTask = new AdScanTask(appContext.getApplicationContext(), callback);
                    adScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    startTimeout();
                }
                // 类型 11：缩略图
                if (type == 11) {
                    scanCallback = callback;
                    thumbnailScanTask = new ThumbnailScanTask(appContext.getApplicationContext(), callback);
                    thumbnailScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    startTimeout();
                }
                // 类型 12：LOG文件
                if (type == 12) {
                    scanCallback = callback;
                    logScanTask = new LogScanTask(appContext.getApplicationContext(), callback);
                    logScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    startTimeout();
                }

                // 类型 0：综合扫描
                if (type == 0) {
                    // Combined scan: checks the storage permission and ScanChecks.isReady, then
                    // starts the cache, suffix, database and large-file tasks side by side under
                    // one timer.
                    scanCallback = callback;
                    try {
                        if (appContext == null) {
                            PermissionUtil.checkPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            return;
                        }
                        // A missing WRITE_EXTERNAL_STORAGE grant is only logged; the scan
                        // continues, and it is the readiness check below that can stop it.
                        boolean hasPermission = PermissionUtil.checkPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                        if (!hasPermission) {
                            Log.w("TL", "checkCleanApiCall No SD card access");
                        }
                        // When not ready, error code 12 goes to the callback and no task or timer
                        // is started, although scanCallback has already been set above.
                        if (!ScanChecks.isReady(appContext)) {
                            new Throwable("12");
                            ((JunkManager) callback).onScanError(12);
                            return;
                        }
                        // 扫描缓存
                        cacheScanTask = new CacheScanTask(callback);
                        cacheScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        // An empty suffix here, unlike the dotted suffixes of the single types;
                        // how it is matched is decided inside FileSuffixScanTask.
                        apkScanTask = new FileSuffixScanTask(callback, "");
                        apkScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        // 扫描数据库
                        databaseScanTask = new DatabaseScanTask(callback);
                        databaseScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        // 扫描大文件
                        largeFileScanTask = new LargeFileScanTask(appContext.getApplicationContext(), scanHelper, callback);
                        largeFileScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        // One timer covers all four tasks; any still running after a minute are
                        // cancelled together.
                        startTimeout();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }

            @Override
            public void onError(int i) {
                new Throwable(String.valueOf(i));
                ((JunkManager) callback).onScanError(i);
            }
        };
        // Each call runs its request on a new plain thread, so two quick calls run two requests,
        // and an onReady of the same type overwrites the task field set by the earlier one.
        new Thread(new ScanRunnable(request)).start();
    }

    /**
     * Restarts the scan deadline: any existing timer is cancelled, then a fresh CountDownTimer
     * replaces it, so only the latest start's minute counts.
     */
    public final void startTimeout() {
        try {
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }
        } catch (Exception e) {
        }

        // Both arguments are 60 * 1000 = 60000 ms: the countdown lasts one minute and its tick
        // interval has the same length, so onTick does nothing and only onFinish matters.
        timeoutTimer = new CountDownTimer(60 * 1000, 60 * 1000) {
            public void onTick(long millisUntilFinished) {

            }

            // Performs the same sweep over the task fields as cancelTasks, without cancelling a
            // timer because this one has already run out, then reports the timeout.
            public void onFinish() {
                if (cacheScanTask != null)
                    if (cacheScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                        cacheScanTask.cancelled = true;
                        cacheScanTask.cancel(true);
                    }
                if (apkScanTask != null)
                    if (apkScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                        apkScanTask.cancelled = true;
                        apkScanTask.cancel(true);
                    }
                if (databaseScanTask != null)
                    if (databaseScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                        if (databaseScanTask.database != null) {
                            databaseScanTask.database.isOpen();
                        }
                        databaseScanTask.cancel(true);
                    }
                if (systemScanTask != null)
                    if (systemScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                        systemScanTask.cancel(true);
                    }
                if (residualScanTask != null)
                    if (residualScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                        residualScanTask.cancel(true);
                    }
                if (thumbnailScanTask != null)
                    if (thumbnailScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                        thumbnailScanTask.cancel(true);
                    }
                if (logScanTask != null)
                    if (logScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                        logScanTask.cancel(true);
                    }
                if (adScanTask != null)
                    if (adScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                        adScanTask.cancel(true);
                    }
                if (emptyFolderScanTask != null)
                    if (emptyFolderScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                        emptyFolderScanTask.cancel(true);
                    }
                if (largeFileScanTask != null)
                    if (largeFileScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                        largeFileScanTask.cancel(true);
                    }
                // The callback is cast to JunkManager, so a callback passed to startScan must be a
                // JunkManager for the timeout report to work; clearing it afterwards limits the
                // report to once per started scan.
                if (scanCallback != null) {
                    ((JunkManager) scanCallback).onTimeout();
                    scanCallback = null;
                }
            }
        }.start();
    }
}
