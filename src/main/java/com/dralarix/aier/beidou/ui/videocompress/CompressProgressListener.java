package com.dralarix.aier.beidou.ui.videocompress;

import app.compress.CompressListener;

import app.databinding.DialogCompressProgressBinding;

/**
 * Forwards compressor events to CompressVideoDetailsActivity. The callback passed in must be that
 * activity, or every method throws ClassCastException.
 */
public final class CompressProgressListener implements CompressListener {
    public final VideoCompressor.CompressCallback activity;

    public CompressProgressListener(VideoCompressor.CompressCallback activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompressStart() {
        ((CompressVideoDetailsActivity) activity).onCompressStarted();
    }

    @Override
    public final void onCompressProgress(float progress) {
        ((DialogCompressProgressBinding) ((CompressVideoDetailsActivity) activity).compressDialog.binding).progressBar.setProgress((int) progress);
    }

    @Override
    public final void onCompressFail() {
        ((CompressVideoDetailsActivity) activity).onCompressFailed();
    }

    @Override
    public final void onCompressSuccess() {
        ((CompressVideoDetailsActivity) activity).onCompressSucceeded();
    }
}
