/*
 * Passes compression events from the library on to a CompressCallback. Progress skips the callback
 * and is written straight into the progress bar of the activity's compress dialog.
 */
package com.dralarix.aier.beidou.ui.videocompress;

import app.compress.CompressListener;

import databinding.CompressDialogBinding;

public final class CompressFallbackListener implements CompressListener {

    public final VideoCompressor.CompressCallback activity;

    public CompressFallbackListener(VideoCompressor.CompressCallback activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompressStart() {
        activity.onStartCompress();
    }

    /**
     * The callback must be a CompressVideoDetailsActivity whose compress dialog is bound. The
     * float progress is truncated to int, so 42.9 shows as 42.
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
