/*
 * Holds a RelativeLayout root, a button, a LinearLayout, a RecyclerView, a back image view and a
 * text view, all stored once by the constructor in public final fields.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout junk_clean.
 */
public final class JunkCleanBinding implements ViewBinding {
    /**
     * rootView keeps its RelativeLayout type, so reading the field directly avoids the cast that
     * getRoot() would need.
     */
    public final RelativeLayout rootView;
    public final AppCompatButton junkCleanBtn;
    public final LinearLayout junkCleanEmpty;
    public final RecyclerView junkCleanRecycler;
    public final AppCompatImageView setBack;
    public final AppCompatTextView spCleanAllSize;

    /**
     * Every parameter has a distinct type, so an order slip fails to compile.
     */
    public JunkCleanBinding(RelativeLayout rootView, AppCompatButton junkCleanBtn, LinearLayout junkCleanEmpty,
                            RecyclerView junkCleanRecycler, AppCompatImageView setBack, AppCompatTextView spCleanAllSize) {
        this.rootView = rootView;
        this.junkCleanBtn = junkCleanBtn;
        this.junkCleanEmpty = junkCleanEmpty;
        this.junkCleanRecycler = junkCleanRecycler;
        this.setBack = setBack;
        this.spCleanAllSize = spCleanAllSize;
    }

    /**
     * Unlike the other bindings, this is declared to return View rather than RelativeLayout, so
     * callers get the root only as a View.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
