/*
 * Holds a RelativeLayout root, a ShapeButton, a FrameLayout and a RecyclerView, each stored once
 * in a public final field.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeButton;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class FragmentPackageBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final ShapeButton btUninstall;
    public final FrameLayout emptyView;
    public final RecyclerView recyclerUninstall;

    /**
     * The four parameters differ in type, so an order mistake fails to compile; null arguments are
     * stored unchecked.
     */
    public FragmentPackageBinding(RelativeLayout rootView, ShapeButton btUninstall, FrameLayout emptyView, RecyclerView recyclerUninstall) {
        this.rootView = rootView;
        this.btUninstall = btUninstall;
        this.emptyView = emptyView;
        this.recyclerUninstall = recyclerUninstall;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
