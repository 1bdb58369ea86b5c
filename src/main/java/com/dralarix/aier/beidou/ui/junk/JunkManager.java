/*
 * Coordinates a junk scan for the whole process: it receives scanner callbacks, stores each found
 * item as a database row and records which of the five categories have finished. Once all five
 * report done, or on a timeout or error before that, finishScan marks it idle, tells the
 * registered junk screen to show results and posts the summed size to the home page. The junk
 * screen attaches through setListener, which either opens the scanning animation or shows an
 * already finished result.
 */
package com.dralarix.aier.beidou.ui.junk;

import android.content.Context;

import app.junk.scan.JunkScanCallback;
import app.junk.scan.JunkScanController;
import app.junk.scan.JunkScanner;
import scancheck.ScanChecks;
import app.task.UiTask;
import textutil.StringConcat;
import thread.ThreadUtils;
import app.util.FileUtils;
import app.util.Logger;

import com.dralarix.aier.beidou.db.AppDatabase;
import com.dralarix.aier.beidou.ui.animpage.LottieAnimActivity;
import com.dralarix.aier.beidou.ui.main.HomeFragment;
import com.dralarix.aier.beidou.ui.main.HomeFunClickListener;

import dbentity.JunkEntry;
import dbprovider.DatabaseProvider;
import junkdata.JunkFoundInfo;

public final class JunkManager implements JunkScanCallback {

    public JunkListener listener;

    public JunkManager(Context context) {
        if (database == null) {
            database = DatabaseProvider.getInstance().getDatabase(context);
        }
    }

    public static JunkManager instance;

    /**
     * Synchronized so only one instance is created; the context from the first call is the one
     * used to open the database.
     */
    public static synchronized JunkManager getInstance(Context context) {
        if (instance == null) {
            instance = new JunkManager(context);
        }
        return instance;
    }

    /**
     * Set by onScanFinished; checkAllFinished ends the scan only when all five are true.
     */
    public boolean cacheDone, logDone, apkDone, adDone, tmpDone;

    public JunkScanner scanner;

    public MainPageCallback mainCallback;

    /**
     * True when no scan is running; setListener reads it to choose between the animation page and
     * the stored result.
     */
    public boolean idle = true;

    public AppDatabase database;

    public final void checkAllFinished() {
        if (cacheDone && apkDone && logDone && adDone && tmpDone) {
            Logger.debug("Junk", "checkAllFinish --->>>>>> ");
            finishScan();
        }
    }

    public final void finishScan() {
        idle = true;
        // Kept for a junk screen that registers after the scan has ended.
        showPending = true;
        if (listener != null) {
            ((JunkResultCallback) listener).showScanResult();
        }
        if (mainCallback != null) {
            // Sums every stored row, across all categories, for the home page figure.
            long size = database.junkFileDao().sumAllSize();
            String[] sizeText = FileUtils.formatSize(size);
            HomeFragment fragment = ((HomeFunClickListener) mainCallback).fragment;
            // Posted through runOnUiThread so the fragment is updated on the UI thread, whatever
            // thread calls finishScan.
            ThreadUtils.runOnUiThread(new UiTask(fragment, sizeText, 9));
        }
    }

    public boolean showPending = false;

    @Override
    public final void onTimeout() {
        Logger.debug("Junk", "onTimeOut");
        // If all five were done, checkAllFinished has already ended the scan, so this guard stops
        // a second finish.
        if (!cacheDone || !apkDone || !logDone || !adDone || !tmpDone) {
            finishScan();
        }
    }

    @Override
    public final void onScanError(int code) {
        Logger.error("Junk", StringConcat.join("error", code));

        // idle is set even when all categories were done and no finish follows.
        idle = true;
        if (!cacheDone
                || !apkDone
                || !logDone
                || !adDone
                || !tmpDone) {
            finishScan();
        }
    }

    @Override
    public final void onJunkItemFound(JunkFoundInfo info) {
        String title = info.title;
        String path = info.path;
        // Sizes are stored as absolute values; for example, a reported -4096 is saved as 4096.
        long size = Math.abs(info.size);

        Logger.debug("Junk", "onLogJunkEmitOne");
        Logger.debug("Junk", "onLogJunkEmitOne: " + info.toString());

        final JunkEntry entry = new JunkEntry();
        entry.path = path;
        entry.size = size;
        entry.title = title;
        // The category is the group index that showScanResult reads it under.
        entry.type = info.type;
        // One row is inserted per reported item; these rows are what showScanResult and the home
        // total read back.
        database.junkFileDao().insert(entry);
    }

    /**
     * Marks one category done: cache, log, ad (the rule-database scan), tmp or apk.
     */
    @Override
    public final void onScanFinished(int type) {
        switch (type) {
            case JunkFoundInfo.CACHE:
                cacheDone = true;
                break;
            case JunkFoundInfo.LOG:
                logDone = true;
                break;
            case JunkFoundInfo.AD:
                adDone = true;
                break;
            case JunkFoundInfo.TMP:
                tmpDone = true;
                break;
            case JunkFoundInfo.APK:
                apkDone = true;
                break;
        }
        // Runs on every report, including an unknown type, which changes no flag.
        checkAllFinished();
    }

    public final void startScans() {
        // Each start is checked separately, so a start is skipped whenever ScanChecks.isReady
        // returns false at that moment.
        if (ScanChecks.isReady(JunkScanController.appContext)) {
            ((JunkScanController) scanner).startScan(this, 3);
        }
        if (ScanChecks.isReady(JunkScanController.appContext)) {
            ((JunkScanController) scanner).startScan(this, 4);
        }
        if (ScanChecks.isReady(JunkScanController.appContext)) {
            ((JunkScanController) scanner).startScan(this, 5);
        }
        if (ScanChecks.isReady(JunkScanController.appContext)) {
            ((JunkScanController) scanner).startScan(this, 6);
        }
        if (ScanChecks.isReady(JunkScanController.appContext)) {
            ((JunkScanController) scanner).startScan(this, 2);
        }
        if (ScanChecks.isReady(JunkScanController.appContext)) {
            ((JunkScanController) scanner).startScan(this, 1);
        }
    }

    public final void setListener(JunkManager.JunkListener listener) {
        this.listener = listener;
        // A null listener only detaches the screen.
        if (this.listener == null) {
            return;
        }
        if (!idle) {
            LottieAnimActivity.start(((JunkResultCallback) this.listener).activity, "junk_scanning", LottieAnimActivity.TYPE_SCAN);
        }
        // When finishScan has already run and no scan is active, the result is rendered right away
        // instead of waiting for a callback.
        if (showPending && idle) {
            ((JunkResultCallback) this.listener).showScanResult();
        }
    }

    public interface JunkListener {
    }

    public interface MainPageCallback {
    }
}
