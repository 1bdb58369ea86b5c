/*
 * Holds a LinearLayout root, a ShapeButton, a ShapeLinearLayout and a RecyclerView in public final
 * fields set once by the constructor; getRoot() returns that root.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class FragmentAllDeleteBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ShapeButton btOpen;
    public final ShapeLinearLayout layoutOpen;
    public final RecyclerView recyclerAllDelete;

    /**
     * All parameters differ in type, so an order slip fails to compile; nothing checks for null.
     */
    public FragmentAllDeleteBinding(LinearLayout rootView, ShapeButton btOpen, ShapeLinearLayout layoutOpen, RecyclerView recyclerAllDelete) {
        this.rootView = rootView;
        this.btOpen = btOpen;
        this.layoutOpen = layoutOpen;
        this.recyclerAllDelete = recyclerAllDelete;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
