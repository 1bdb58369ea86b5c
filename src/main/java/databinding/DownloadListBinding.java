/*
 * Holds a FrameLayout root, a delete button, two text views, a RecyclerView and a select-all
 * checkbox in public final fields the constructor sets once.
 */
package databinding;

import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout this screen inflates; the screen looks up the views and builds it.
 */
public final class DownloadListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatButton btDelete;

    @NonNull
    public final AppCompatTextView countTitle;

    /**
     * emptyView is typed AppCompatTextView, the same type as countTitle.
     */
    @NonNull
    public final AppCompatTextView emptyView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final AppCompatCheckBox selectAll;

    public DownloadListBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btDelete, @NonNull AppCompatTextView countTitle, @NonNull AppCompatTextView emptyView, @NonNull RecyclerView recycler, @NonNull AppCompatCheckBox selectAll) {
        this.rootView = rootView;
        this.btDelete = btDelete;
        this.countTitle = countTitle;
        this.emptyView = emptyView;
        this.recycler = recycler;
        this.selectAll = selectAll;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
