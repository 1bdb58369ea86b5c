/*
 * Holds one screen's root LinearLayout and four child views in public final fields, each set once
 * by the constructor. getRoot() hands back the same root that was passed in, and nothing here
 * inflates, finds or checks a view.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dralarix.aier.beidou.ui.apk.NestedViewPager;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class ActivityAppControlBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final AppCompatImageView back;
    public final RecyclerView rvHomeTab;
    public final Toolbar toolbar;
    public final NestedViewPager vpHomePager;

    /**
     * All five parameters have distinct types, so a mix-up in their order fails to compile rather
     * than wiring the wrong view.
     */
    public ActivityAppControlBinding(LinearLayout rootView, AppCompatImageView back, RecyclerView rvHomeTab, Toolbar toolbar, NestedViewPager vpHomePager) {
        this.rootView = rootView;
        this.back = back;
        this.rvHomeTab = rvHomeTab;
        this.toolbar = toolbar;
        this.vpHomePager = vpHomePager;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
