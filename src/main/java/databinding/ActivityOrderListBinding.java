/*
 * Holds a root LinearLayout, a back image view and a RecyclerView in public final fields. The
 * constructor only stores them, and getRoot() returns the root.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class ActivityOrderListBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final AppCompatImageView goBack;
    public final RecyclerView recycler;

    public ActivityOrderListBinding(LinearLayout rootView, AppCompatImageView goBack, RecyclerView recycler) {
        this.rootView = rootView;
        this.goBack = goBack;
        this.recycler = recycler;
    }

    /**
     * Narrowed to LinearLayout so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
