/*
 * Holds a FrameLayout root and a single ProgressBar, both stored once by the constructor;
 * getRoot() returns the root.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class CompressDialogBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final ProgressBar progress;

    public CompressDialogBinding(FrameLayout rootView, ProgressBar progress) {
        this.rootView = rootView;
        this.progress = progress;
    }

    /**
     * Narrowed to FrameLayout so callers need no cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
