/*
 * Holds a FrameLayout root with the FrameLayout emptyView and the RecyclerView recycler, the same
 * shape as AlreadyFragmentLayoutBinding.
 */
package app.databinding;

import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout this screen inflates; the screen looks up the views and builds it.
 */
public final class CompressFragmentLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout emptyView;

    @NonNull
    public final RecyclerView recycler;

    public CompressFragmentLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout emptyView, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recycler = recycler;
    }

    /**
     * Returns the root typed as FrameLayout, so no cast is needed.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
