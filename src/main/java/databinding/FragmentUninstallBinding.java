/*
 * Holds a RelativeLayout root, two ShapeButtons, a ShapeLinearLayout and a RecyclerView in public
 * final fields stored once by the constructor.
 */
package databinding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class FragmentUninstallBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final ShapeButton btOpen;
    public final ShapeButton btUninstall;
    public final ShapeLinearLayout layoutOpen;
    public final RecyclerView recyclerUninstall;

    /**
     * btOpen and btUninstall are both ShapeButton, so swapping them compiles but attaches each
     * name to the other button. The remaining parameters differ in type.
     */
    public FragmentUninstallBinding(RelativeLayout rootView, ShapeButton btOpen, ShapeButton btUninstall, ShapeLinearLayout layoutOpen, RecyclerView recyclerUninstall) {
        this.rootView = rootView;
        this.btOpen = btOpen;
        this.btUninstall = btUninstall;
        this.layoutOpen = layoutOpen;
        this.recyclerUninstall = recyclerUninstall;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
