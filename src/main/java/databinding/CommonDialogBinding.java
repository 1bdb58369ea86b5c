/*
 * Holds a RelativeLayout root with two ShapeButtons, a close image and two text views as public
 * final fields set once by the constructor.
 */
package databinding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeButton;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class CommonDialogBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final ShapeButton tvCancel;
    /**
     * tvClose is an AppCompatImageView, not a text view, despite its prefix.
     */
    public final AppCompatImageView tvClose;
    public final ShapeButton tvConfirm;
    public final AppCompatTextView tvDesc;
    public final AppCompatTextView tvTitle;

    /**
     * tvCancel and tvConfirm share ShapeButton, and tvDesc and tvTitle share AppCompatTextView, so
     * swapping either pair compiles but binds the wrong view.
     */
    public CommonDialogBinding(RelativeLayout rootView, ShapeButton tvCancel, AppCompatImageView tvClose, ShapeButton tvConfirm, AppCompatTextView tvDesc, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvClose = tvClose;
        this.tvConfirm = tvConfirm;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
