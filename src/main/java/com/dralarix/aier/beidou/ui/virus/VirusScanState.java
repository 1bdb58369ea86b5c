package com.dralarix.aier.beidou.ui.virus;

import android.content.Context;
import android.util.Log;

import scan.ScanResultCallback;

import com.trustlook.sdk.data.AppInfo;

import com.google.common.reflect.j_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 病毒扫描状态类:
 * 封装扫描过程中的各种状态信息，便于数据的传递和管理
 */
public final class VirusScanState extends j_2 {
    public int maxProgress;
    public int scannedCount;
    public int totalCount;
    public int cleanedCount;
    /**
     * Copy-on-write lists let the scan thread add while the UI reads, without locking; each add
     * copies the whole array.
     */
    public CopyOnWriteArrayList virusResults = new CopyOnWriteArrayList<>();
    /** 扫描状态的监听 */
    public VirusActivity.ScanStateListener listener ;
    /** 当前的上下文环境 */
    public Context context;
    /** 病毒数量 */
    public int threatCount = 0 ;
    
    public CopyOnWriteArrayList pendingPackages = new CopyOnWriteArrayList<>();
    
    /** 扫描耗时 (毫秒) */
    public long elapsedTime;
    /** 扫描开始的时间 */
    public long startTime;
    
    public VirusScanState() {
        super(1);
    }
    
    public final class ScanCallback implements ScanResultCallback {
        @Override
        public void onScanStarted() {
            startTime = System.currentTimeMillis();
        }

        @Override
        public void onScanProgress(int current, int total, AppInfo appInfo) {
            scannedCount = current;
            totalCount = total;
        }

        /**
         * Keeps every result for the step-through; a score of 6 or more (risky or malware) counts
         * as a threat and its package waits to be cleaned.
         */
        @Override
        public void onScanFinished(List<AppInfo> results) {
            virusResults.addAll(results);
            for (AppInfo appInfo : results) {
                if (appInfo.getScore() >= 6) {
                    threatCount++;
                    pendingPackages.add(appInfo.getPackageName());
                }
            }
            scannedCount = results.size();
            maxProgress = results.size();
            listener.onScanFinished();
        }

        /**
         * A failed scan ends with what was found so far, so the screen still reaches its result.
         */
        @Override
        public void onScanError(int errorCode, String message) {
            Log.w("VirusScanState", "scan failed: " + errorCode + " " + message);
            listener.onScanFinished();
        }
    }
}
