/*
 * Holds the duplicate screen for the scanner's result callback. onDestroy compares activity with
 * itself to decide whether to unregister.
 */
package com.dralarix.aier.beidou.ui.duplicate;

/**
 * Ties DuplicateScanner's result to the open duplicate screen.
 */
public final class DuplicateResultCallback implements DuplicateSorter.ScanResultCallback {

    public final DuplicateFileActivity activity;

    public DuplicateResultCallback(DuplicateFileActivity activity) {
        this.activity = activity;
    }
}
