/*
 * Holds a root LinearLayout and four child views in public final fields that the constructor
 * stores once; getRoot() returns that root.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class ActivityRefundBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final AppCompatImageView goBack;
    public final ShapeTextView orderAmount;
    public final ShapeTextView orderNumber;
    public final AppCompatTextView reason;

    /**
     * orderAmount and orderNumber are both ShapeTextView, so passing them swapped compiles but
     * binds each field to the other view. The parameter order follows the alphabetical field list.
     */
    public ActivityRefundBinding(LinearLayout rootView, AppCompatImageView goBack, ShapeTextView orderAmount, ShapeTextView orderNumber, AppCompatTextView reason) {
        this.rootView = rootView;
        this.goBack = goBack;
        this.orderAmount = orderAmount;
        this.orderNumber = orderNumber;
        this.reason = reason;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
