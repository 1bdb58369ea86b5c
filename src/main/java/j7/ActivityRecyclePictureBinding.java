/*
 * Holds the root of activity_recycle_picture and seven child views, each stored once by the
 * constructor and never reassigned. The @NonNull marks are for tooling only; nothing here checks
 * for null.
 */
package j7;

import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;

/**
 * View binding of layout activity_recycle_picture; PictureRecycleBinActivity looks up the views and builds it.
 */
public final class ActivityRecyclePictureBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatCheckBox allChose;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final ShapeButton btDelete;

    @NonNull
    public final ShapeButton btReply;

    @NonNull
    public final ShapeLinearLayout layoutOpen;

    @NonNull
    public final RecyclerView recyclerMedium;

    @NonNull
    public final AppCompatTextView tvLargeFileSize;

    /**
     * btDelete and btReply are both ShapeButton and sit side by side, so swapping those two
     * arguments compiles yet binds each field to the other button; every other parameter has a
     * type of its own.
     */
    public ActivityRecyclePictureBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatCheckBox allChose, @NonNull AppCompatImageView back, @NonNull ShapeButton btDelete, @NonNull ShapeButton btReply, @NonNull ShapeLinearLayout layoutOpen, @NonNull RecyclerView recyclerMedium, @NonNull AppCompatTextView tvLargeFileSize) {
        this.rootView = rootView;
        this.allChose = allChose;
        this.back = back;
        this.btDelete = btDelete;
        this.btReply = btReply;
        this.layoutOpen = layoutOpen;
        this.recyclerMedium = recyclerMedium;
        this.tvLargeFileSize = tvLargeFileSize;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns rootView itself, typed as RelativeLayout so callers need no cast.
        return rootView;
    }
}
