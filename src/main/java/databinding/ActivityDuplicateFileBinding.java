/*
 * Holds a root LinearLayout and ten child views in public final fields set once by the
 * constructor. getRoot() returns that root, and nothing here looks up or checks a view.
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
public final class ActivityDuplicateFileBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final AppCompatButton btDelete;

    @NonNull
    public final AppCompatCheckBox checkAll;

    @NonNull
    public final LinearLayout duplicateContent;

    @NonNull
    public final AppCompatTextView duplicateEmpty;

    @NonNull
    public final RecyclerView duplicateRecycler;

    @NonNull
    public final LinearLayout duplicateScanning;

    @NonNull
    public final AppCompatImageView tipClose;

    @NonNull
    public final LinearLayout tipLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters after rootView run in alphabetical order of name. rootView, duplicateContent,
     * duplicateScanning and tipLayout are all LinearLayout, and back and tipClose are both
     * AppCompatImageView. Swapping two of these still compiles and silently binds the wrong view,
     * so keep each argument matched to its name.
     */
    public ActivityDuplicateFileBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView back, @NonNull AppCompatButton btDelete, @NonNull AppCompatCheckBox checkAll, @NonNull LinearLayout duplicateContent, @NonNull AppCompatTextView duplicateEmpty, @NonNull RecyclerView duplicateRecycler, @NonNull LinearLayout duplicateScanning, @NonNull AppCompatImageView tipClose, @NonNull LinearLayout tipLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.back = back;
        this.btDelete = btDelete;
        this.checkAll = checkAll;
        this.duplicateContent = duplicateContent;
        this.duplicateEmpty = duplicateEmpty;
        this.duplicateRecycler = duplicateRecycler;
        this.duplicateScanning = duplicateScanning;
        this.tipClose = tipClose;
        this.tipLayout = tipLayout;
        this.toolbar = toolbar;
    }

    /**
     * Returns the rootView field typed as LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
