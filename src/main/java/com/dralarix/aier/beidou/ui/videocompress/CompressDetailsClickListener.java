/*
 * Click handler for the compress-details screen whose action depends on the type fixed at
 * construction. Type 0 finishes the activity with its result. Any other value sets isDeleteFile
 * and starts compression.
 */
package com.dralarix.aier.beidou.ui.videocompress;

import android.view.View;

public final class CompressDetailsClickListener implements View.OnClickListener {

    public final int type;
    public final CompressVideoDetailsActivity activity;

    public CompressDetailsClickListener(CompressVideoDetailsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                activity.finishWithResult();
                break;
            default:
                activity.isDeleteFile = true;
                activity._startCompress();
                break;
        }
    }
}
