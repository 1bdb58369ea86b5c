/*
 * Updates the compression proportion label on the details screen each time the quality switch
 * toggles.
 */
package com.dralarix.aier.beidou.ui.videocompress;

import android.widget.CompoundButton;

import app.databinding.ActivityCompressVideoDetailsBinding;

public final class CompressQualityChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CompressVideoDetailsActivity activity;

    public CompressQualityChangeListener(CompressVideoDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Checked shows "50%" and unchecked shows "90%". Only the label text is changed here.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((ActivityCompressVideoDetailsBinding) activity.binding).compressProportion.setText(isChecked ? "50%" : "90%");
    }
}
