/*
 * Holds a RelativeLayout root, a ShapeTextView, a text view and a back image view in public final
 * fields set once by the constructor.
 */
package databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class PermitsBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final ShapeTextView btnOpen;
    /**
     * desc is a plain TextView, not the AppCompat variant the other bindings use.
     */
    public final TextView desc;
    public final AppCompatImageView goBack;

    /**
     * Each parameter has its own type, so an order slip fails to compile.
     */
    public PermitsBinding(RelativeLayout rootView, ShapeTextView btnOpen, TextView desc, AppCompatImageView goBack) {
        this.rootView = rootView;
        this.btnOpen = btnOpen;
        this.desc = desc;
        this.goBack = goBack;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
