/*
 * Keeps a screen's root, back icon, total-size text, progress bar and list as final fields set
 * once in the constructor; getRoot returns the coordinator layout that holds them.
 */
package databinding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class SpecialDeepBinding implements ViewBinding {

    public final CoordinatorLayout rootView;
    public final AppCompatImageView back;
    public final AppCompatTextView allSize;
    public final ProgressBar progress;
    public final RecyclerView recycler;

    /**
     * Stores each argument in the field of the same name and checks none of them, so every view
     * must come from one inflated layout.
     */
    public SpecialDeepBinding(CoordinatorLayout rootView, AppCompatImageView back, AppCompatTextView allSize, ProgressBar progress, RecyclerView recycler) {
        this.rootView = rootView;
        this.back = back;
        this.allSize = allSize;
        this.progress = progress;
        this.recycler = recycler;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
