/*
 * Holds the root frame and two child views, each stored once by the constructor and never
 * reassigned.
 */
package j7;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class ActivityAboutBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final AppCompatImageView goBack;
    public final AppCompatTextView tvVersion;

    public ActivityAboutBinding(FrameLayout rootView, AppCompatImageView goBack, AppCompatTextView tvVersion) {
        this.rootView = rootView;
        this.goBack = goBack;
        this.tvVersion = tvVersion;
    }

    @Override
    public FrameLayout getRoot() {
        // Returns the FrameLayout passed in, typed so callers need no cast.
        return rootView;
    }
}
