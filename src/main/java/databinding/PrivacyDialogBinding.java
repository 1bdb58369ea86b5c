/*
 * Keeps a dialog's root frame, its two buttons and its text view as final fields set once in the
 * constructor; getRoot returns the frame.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeButton;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class PrivacyDialogBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final ShapeButton btnAgree;
    public final ShapeButton btnCancel;
    public final AppCompatTextView desc;

    /**
     * Stores the arguments as given, without checks, so a null passed here stays null in its
     * field.
     */
    public PrivacyDialogBinding(FrameLayout rootView, ShapeButton btnAgree, ShapeButton btnCancel, AppCompatTextView desc) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnCancel = btnCancel;
        this.desc = desc;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
