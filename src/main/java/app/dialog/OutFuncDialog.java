/*
 * Two-button dialog that tapping outside cannot close. The constructor takes a context and a
 * listener. createView requires the cancel and confirm buttons and casts the root to
 * LinearLayoutCompat. bindData makes cancel simply dismiss and hands confirm to a shared click
 * listener built with this dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.hjq.shape.view.ShapeButton;
import com.dralarix.aier.beidou.R;

import app.ui.click.ActivityClickListener;
import base.BaseDialog;
import databinding.OutFuncDialogBinding;

public final class OutFuncDialog extends BaseDialog {

    public static final int defaultCode = 0;
    public final Listener listener;

    public OutFuncDialog(Context myContext,Listener listener) {
        super(myContext);
        this.listener = listener;
    }


    /**
     * Each lookup first sets viewId, so whichever button is missing is the one named in the
     * exception.
     */
    @Override
    public final ViewBinding createView() {
        View view = getLayoutInflater().inflate(R.layout.out_func_dialog_layout, null, false);
        int viewId;
        viewId = R.id.tv_cancel;
        ShapeButton shapeButton = (ShapeButton) CacheLogWriter.findChildViewById(view, viewId);
        if (shapeButton != null) {
            viewId = R.id.tv_confirm;
            ShapeButton shapeButton1 = (ShapeButton) CacheLogWriter.findChildViewById(view, viewId);
            if (shapeButton1 != null) {
                return new OutFuncDialogBinding((LinearLayoutCompat) view, shapeButton, shapeButton1);
            }
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void bindData() {
        // With outside taps blocked, the dialog closes only through its buttons or the code that
        // handles confirm.
        setCanceledOnTouchOutside(false);

        ((OutFuncDialogBinding) binding).tvCancel.setOnClickListener(view -> dismiss());

        ((OutFuncDialogBinding) binding).tvConfirm.setOnClickListener(new ActivityClickListener(this, 3));

    }

    public interface Listener {
    }
}
