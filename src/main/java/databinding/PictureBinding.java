/*
 * Holds the views of one picture-list screen as final fields, so the owning code reaches each by
 * name instead of looking it up again; getRoot hands back the scroll view that wraps them, the
 * view to attach. The constructor only stores its arguments, so every field is set once and never
 * changes.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout activity_picture; PictureActivity looks up the views and builds it.
 */
public final class PictureBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final AppCompatTextView btRecycleBin;

    @NonNull
    public final RecyclerView recyclerPicture;

    @NonNull
    public final AppCompatTextView tvPictureNum;

    @NonNull
    public final AppCompatTextView tvShowTotalSize;

    @NonNull
    public final AppCompatTextView tvVideoNum;

    public PictureBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatImageView back, @NonNull AppCompatTextView btRecycleBin, @NonNull RecyclerView recyclerPicture, @NonNull AppCompatTextView tvPictureNum, @NonNull AppCompatTextView tvShowTotalSize, @NonNull AppCompatTextView tvVideoNum) {
        this.rootView = rootView;
        this.back = back;
        this.btRecycleBin = btRecycleBin;
        this.recyclerPicture = recyclerPicture;
        this.tvPictureNum = tvPictureNum;
        this.tvShowTotalSize = tvShowTotalSize;
        this.tvVideoNum = tvVideoNum;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
