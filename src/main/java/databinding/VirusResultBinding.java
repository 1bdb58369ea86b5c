/*
 * Keeps a screen's root, back icon, commit button and toolbar as final fields set once in the
 * constructor; getRoot returns the relative layout holding them.
 */
package databinding;

import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.view.ShapeTextView;

/**
 * View binding of the layout this screen inflates; the screen looks up the views and builds it.
 */
public final class VirusResultBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final ShapeTextView btCommit;

    @NonNull
    public final Toolbar toolbar;

    public VirusResultBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView back, @NonNull ShapeTextView btCommit, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.back = back;
        this.btCommit = btCommit;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
