/*
 * Holds the result layout's root, two text views and an image view, all stored once by the
 * constructor; getRoot returns the RelativeLayout root.
 */
package j7;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class AllResultLayoutBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final AppCompatTextView allResultDes2;
    public final AppCompatTextView allResultToolbarTitle;
    public final AppCompatImageView setBack;

    /**
     * allResultDes2 and allResultToolbarTitle are both AppCompatTextView and adjacent, so swapping
     * them compiles and binds each field to the other text.
     */
    public AllResultLayoutBinding(RelativeLayout rootView, AppCompatTextView allResultDes2, AppCompatTextView allResultToolbarTitle, AppCompatImageView setBack) {
        this.rootView = rootView;
        this.allResultDes2 = allResultDes2;
        this.allResultToolbarTitle = allResultToolbarTitle;
        this.setBack = setBack;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
