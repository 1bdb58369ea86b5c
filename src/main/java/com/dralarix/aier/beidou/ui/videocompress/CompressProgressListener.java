/*
 * Forwards start, failure and success events from the compression library to a CompressCallback.
 * Progress updates go straight to the progress bar in the compress dialog of the activity.
 */
package com.dralarix.aier.beidou.ui.videocompress;

import app.compress.CompressListener;

import databinding.CompressDialogBinding;

public final class CompressProgressListener implements CompressListener {
    public final VideoCompressor.CompressCallback activity;

    public CompressProgressListener(VideoCompressor.CompressCallback activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompressStart() {
        activity.onStartCompress();
    }

    /**
     * Casts the callback to CompressVideoDetailsActivity, so any other implementation fails here.
     * The float is truncated to int, so 99.7 shows as 99.
     */
    @Override
    public final void onCompressProgress(float progress) {
        ((CompressDialogBinding) ((CompressVideoDetailsActivity) activity).compressDialog.binding).progress.setProgress((int) progress);
    }

    @Override
    public final void onCompressFail() {
        activity.onFail();
    }

    @Override
    public final void onCompressSuccess() {
        activity.onSuccess();
    }
}
