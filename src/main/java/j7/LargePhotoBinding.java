/*
 * Holds a root RelativeLayout with one text view and two image views, stored once by the
 * constructor; getRoot returns that root.
 */
package j7;

import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout this screen inflates; the screen looks up the views and builds it.
 */
public final class LargePhotoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView delete;

    @NonNull
    public final AppCompatImageView goBack;

    @NonNull
    public final AppCompatImageView imgPhoto;

    /**
     * goBack and imgPhoto are both AppCompatImageView and adjacent, so swapping them compiles and
     * binds each field to the other image.
     */
    public LargePhotoBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView delete, @NonNull AppCompatImageView goBack, @NonNull AppCompatImageView imgPhoto) {
        this.rootView = rootView;
        this.delete = delete;
        this.goBack = goBack;
        this.imgPhoto = imgPhoto;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
