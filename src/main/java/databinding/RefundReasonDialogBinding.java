/*
 * Keeps a dialog's root frame, back icon, confirm button and list as final fields set once in the
 * constructor; getRoot returns the frame that holds them all.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class RefundReasonDialogBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final AppCompatImageView back;
    public final ShapeTextView btnConfirm;
    public final RecyclerView recycler;

    /**
     * Only stores its arguments and checks none of them, so the caller must pass views from the
     * same inflated layout.
     */
    public RefundReasonDialogBinding(FrameLayout rootView, AppCompatImageView back, ShapeTextView btnConfirm, RecyclerView recycler) {
        this.rootView = rootView;
        this.back = back;
        this.btnConfirm = btnConfirm;
        this.recycler = recycler;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
