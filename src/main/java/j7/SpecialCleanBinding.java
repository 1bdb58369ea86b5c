/*
 * Holds the special-clean layout's root FrameLayout and nine child views, all stored once by the
 * constructor and never reassigned; getRoot hands back the root.
 */
package j7;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class SpecialCleanBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final AppCompatImageView setBack;
    public final AppCompatTextView cleanAllDes;
    public final AppCompatTextView cleanAllSize;
    public final AppCompatButton cleanBtn;
    public final AppCompatButton deepCleanBtn;
    public final AppCompatTextView emptyView;
    public final RecyclerView recycler;
    public final AppCompatImageView background;
    public final AppCompatTextView toolbarTitle;

    /**
     * Several parameters share types without being grouped: setBack and background are
     * AppCompatImageView; cleanAllDes, cleanAllSize, emptyView and toolbarTitle are
     * AppCompatTextView; cleanBtn and deepCleanBtn are AppCompatButton. A call that swaps two of
     * one type compiles and wires each field to the other view.
     */
    public SpecialCleanBinding(FrameLayout rootView, AppCompatImageView setBack, AppCompatTextView cleanAllDes, AppCompatTextView cleanAllSize, AppCompatButton cleanBtn, AppCompatButton deepCleanBtn, AppCompatTextView emptyView, RecyclerView recycler, AppCompatImageView background, AppCompatTextView toolbarTitle) {
        this.rootView = rootView;
        this.setBack = setBack;
        this.cleanAllDes = cleanAllDes;
        this.cleanAllSize = cleanAllSize;
        this.cleanBtn = cleanBtn;
        this.deepCleanBtn = deepCleanBtn;
        this.emptyView = emptyView;
        this.recycler = recycler;
        this.background = background;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    public FrameLayout getRoot() {
        // Returns rootView, typed as FrameLayout.
        return rootView;
    }
}
