/*
 * Two-button dialog: back closes it without any callback, and continue is handed to a shared click
 * listener built with this dialog. createView requires both buttons and the title view and casts
 * the root to LinearLayoutCompat. bindData only attaches the two handlers.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.hjq.shape.view.ShapeButton;
import com.dralarix.aier.beidou.R;

import app.ui.click.ActivityClickListener;
import base.BaseDialog;
import databinding.RevokePrivacyDialogBinding;

public final class RevokePrivacyDialog extends BaseDialog {

    public static final int defaultCode = 0;

    public RevokePrivacyDialog(Context myContext) {
        super(myContext);
    }


    /**
     * tilte must exist even though the binding keeps only the root and the two buttons. viewId
     * names whichever view is missing.
     */
    @Override
    public final ViewBinding createView() {
        View view = getLayoutInflater().inflate(R.layout.revoke_privacy_dialog, null, false);
        int viewId;
        viewId = R.id.btn_back;
        ShapeButton shapeButton = (ShapeButton) CacheLogWriter.findChildViewById(view, viewId);
        if (shapeButton != null) {
            viewId = R.id.btn_continue;
            ShapeButton shapeButton1 = (ShapeButton) CacheLogWriter.findChildViewById(view, viewId);
            if (shapeButton1 != null) {
                viewId = R.id.tilte;
                AppCompatTextView textView = (AppCompatTextView) CacheLogWriter.findChildViewById(view, viewId);
                if (textView != null) {
                    return new RevokePrivacyDialogBinding((LinearLayoutCompat) view, shapeButton, shapeButton1);
                }
            }
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void bindData() {
        ((RevokePrivacyDialogBinding) binding).btnBack.setOnClickListener(view -> {
            // Back only closes the dialog; nothing else is notified.
            dismiss();
        });

        ((RevokePrivacyDialogBinding) binding).btnContinue.setOnClickListener(new ActivityClickListener(this, 4));

    }
}
