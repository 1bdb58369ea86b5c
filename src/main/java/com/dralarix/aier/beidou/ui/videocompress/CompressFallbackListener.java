package com.dralarix.aier.beidou.ui.videocompress;

import app.compress.CompressListener;

import app.databinding.DialogCompressProgressBinding;

/**
 * Same forwarding as CompressProgressListener. The callback must be a
 * CompressVideoDetailsActivity, and compressDialog must exist before progress arrives.
 */
public final class CompressFallbackListener implements CompressListener {

    public final VideoCompressor.CompressCallback activity;

    public CompressFallbackListener(VideoCompressor.CompressCallback activity) {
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
