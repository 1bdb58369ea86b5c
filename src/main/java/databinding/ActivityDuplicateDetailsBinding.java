/*
 * Holds a root LinearLayout and six child views in public final fields that the constructor sets
 * once and nothing changes later.
 */
package databinding;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout this screen inflates; the screen looks up the views and builds it.
 */
public final class ActivityDuplicateDetailsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final AppCompatButton btDelete;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final AppCompatCheckBox selectAll;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters after rootView follow the alphabetical order of the fields, and each has its own
     * type, so a slip in order fails to compile instead of binding the wrong view.
     */
    public ActivityDuplicateDetailsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView back, @NonNull AppCompatButton btDelete, @NonNull RecyclerView recycler, @NonNull AppCompatCheckBox selectAll, @NonNull AppCompatTextView title, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.back = back;
        this.btDelete = btDelete;
        this.recycler = recycler;
        this.selectAll = selectAll;
        this.title = title;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same object given as rootView, typed as LinearLayout so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
