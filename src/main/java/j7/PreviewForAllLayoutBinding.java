/*
 * Holds the preview layout's root LinearLayout, one image view, four text views, a check box and a
 * ViewPager2, all stored once by the constructor; getRoot returns the root.
 */
package j7;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class PreviewForAllLayoutBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final AppCompatImageView goBack;
    public final AppCompatTextView previewCountIndex;
    public final AppCompatTextView previewCurrentIndex;
    public final AppCompatTextView previewDelete;
    public final AppCompatTextView previewFileName;
    public final AppCompatCheckBox previewSelectCheckbox;
    public final ViewPager2 previewVp;

    /**
     * previewCountIndex, previewCurrentIndex, previewDelete and previewFileName are four
     * AppCompatTextView parameters in a row, so reordering them compiles and silently rebinds the
     * fields; every other parameter has a distinct type.
     */
    public PreviewForAllLayoutBinding(LinearLayout rootView, AppCompatImageView goBack, AppCompatTextView previewCountIndex, AppCompatTextView previewCurrentIndex, AppCompatTextView previewDelete, AppCompatTextView previewFileName, AppCompatCheckBox previewSelectCheckbox, ViewPager2 previewVp) {
        this.rootView = rootView;
        this.goBack = goBack;
        this.previewCountIndex = previewCountIndex;
        this.previewCurrentIndex = previewCurrentIndex;
        this.previewDelete = previewDelete;
        this.previewFileName = previewFileName;
        this.previewSelectCheckbox = previewSelectCheckbox;
        this.previewVp = previewVp;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
