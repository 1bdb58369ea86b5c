/*
 * Holds the RelativeLayout root of the large-file screen with the checkbox allChose, a delete
 * ShapeButton, the FrameLayout emptyView, two RecyclerViews and a size text, each final and set
 * once by the constructor.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.view.ShapeButton;

/**
 * View binding of the layout this screen inflates; the screen looks up the views and builds it.
 */
public final class FragmentParentLargeFileBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatCheckBox allChose;

    @NonNull
    public final ShapeButton btDelete;

    @NonNull
    public final FrameLayout emptyView;

    /**
     * recycle and rvParentFileTab are separate RecyclerViews, so each needs its own adapter and
     * layout manager.
     */
    @NonNull
    public final RecyclerView recycle;

    @NonNull
    public final RecyclerView rvParentFileTab;

    @NonNull
    public final AppCompatTextView tvLargeFileSize;

    public FragmentParentLargeFileBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatCheckBox allChose, @NonNull ShapeButton btDelete, @NonNull FrameLayout emptyView, @NonNull RecyclerView recycle, @NonNull RecyclerView rvParentFileTab, @NonNull AppCompatTextView tvLargeFileSize) {
        this.rootView = rootView;
        this.allChose = allChose;
        this.btDelete = btDelete;
        this.emptyView = emptyView;
        this.recycle = recycle;
        this.rvParentFileTab = rvParentFileTab;
        this.tvLargeFileSize = tvLargeFileSize;
    }

    /**
     * Narrows the root to RelativeLayout so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
