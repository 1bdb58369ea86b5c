/*
 * Holds the splash screen's root layout and toolbar; the constructor ignores its third argument.
 */
package bindings;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_splash: the root and its toolbar. The int the splash passes was a
 * class-merging id and selects nothing.
 */
public final class SplashBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final Toolbar toolbar;

    public SplashBinding(RelativeLayout rootView, Toolbar toolbar, int unused) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public RelativeLayout getRoot() {
        // Returns the narrower RelativeLayout type, which still satisfies the View return type of
        // ViewBinding.
        return rootView;
    }
}
