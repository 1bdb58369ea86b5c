/*
 * Shows a progress bar in a dialog that a tap outside cannot close. createView requires the
 * progress view, and bindData sets its maximum to 100, so progress values are read on a 0–100
 * scale; nothing here changes the current value.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.R;

import base.BaseDialog;
import databinding.CompressDialogBinding;

public final class CompressDialog extends BaseDialog {

    @Override
    public final ViewBinding createView() {
        View view = getLayoutInflater().inflate(R.layout.compress_dialog_layout, null, false);
        int viewId;
        viewId = R.id.progress;
        ProgressBar progressBar = (ProgressBar) CacheLogWriter.findChildViewById(view, viewId);
        if (progressBar != null) {
            return new CompressDialogBinding((FrameLayout) view, progressBar);
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public CompressDialog(Context myContext) {
        super(myContext);
    }

    @Override
    public final void bindData() {
        ((CompressDialogBinding) binding).progress.setMax(100);
        // Only tapping outside is blocked; back key handling is left unchanged here.
        setCanceledOnTouchOutside(false);
    }

}
