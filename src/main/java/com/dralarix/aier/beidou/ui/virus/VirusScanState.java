package com.dralarix.aier.beidou.ui.virus;

import android.content.Context;

import scan.ScanResultCallback;

import com.google.common.reflect.j_2;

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
    }
}
