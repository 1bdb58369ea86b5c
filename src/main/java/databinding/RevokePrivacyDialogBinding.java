/*
 * Keeps a dialog's root row and its two buttons as final fields set once in the constructor;
 * getRoot returns that root.
 */
package databinding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeButton;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class RevokePrivacyDialogBinding implements ViewBinding {

    public final LinearLayoutCompat rootView;
    public final ShapeButton btnBack;
    public final ShapeButton btnContinue;

    /**
     * Stores the views unchecked, in the order given.
     */
    public RevokePrivacyDialogBinding(LinearLayoutCompat rootView, ShapeButton btnBack, ShapeButton btnContinue) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnContinue = btnContinue;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
