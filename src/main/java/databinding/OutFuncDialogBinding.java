/*
 * Holds a LinearLayoutCompat root and two ShapeButtons in public final fields stored once by the
 * constructor.
 */
package databinding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeButton;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class OutFuncDialogBinding implements ViewBinding {

    public final LinearLayoutCompat rootView;
    public final ShapeButton tvCancel;
    public final ShapeButton tvConfirm;

    /**
     * tvCancel and tvConfirm share ShapeButton, so swapping them compiles but binds each to the
     * other button.
     */
    public OutFuncDialogBinding(LinearLayoutCompat rootView, ShapeButton tvCancel, ShapeButton tvConfirm) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
