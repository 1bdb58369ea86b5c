/*
 * Holds a RelativeLayout root, a second RelativeLayout, a ShapeButton and a text view, all stored
 * once by the constructor.
 */
package databinding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeButton;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class CustomerServiceDialogBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final RelativeLayout rootLayout;
    public final ShapeButton tvCopy;
    public final AppCompatTextView tvTel;

    /**
     * rootView and rootLayout are separate parameters of the same type. getRoot() returns only
     * rootView, so swapping them compiles but changes which view is treated as the root.
     */
    public CustomerServiceDialogBinding(RelativeLayout rootView, RelativeLayout rootLayout, ShapeButton tvCopy, AppCompatTextView tvTel) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.tvCopy = tvCopy;
        this.tvTel = tvTel;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
