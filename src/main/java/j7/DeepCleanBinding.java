/*
 * Holds the deep_clean layout's root and seven child views, stored once by the constructor and
 * never reassigned. Unlike the other bindings, getRoot is declared to return View, so a caller
 * that needs the LinearLayoutCompat reads rootView directly.
 */
package j7;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of layout deep_clean, the deep-clean screen with its tabs and pages.
 */
public final class DeepCleanBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final TabLayout tabLayout;
    public final AppCompatTextView toolbarTitle;
    public final ViewPager2 viewPager;
    public final AppCompatImageView goBack;
    public final AppCompatImageView icGrid;
    public final FrameLayout layoutList;
    public final FrameLayout layoutSort;

    /**
     * goBack and icGrid share AppCompatImageView, and layoutList and layoutSort share FrameLayout,
     * so swapping either pair compiles while binding the fields to the wrong views.
     */
    public DeepCleanBinding(LinearLayoutCompat rootView, TabLayout tabLayout, AppCompatTextView toolbarTitle, ViewPager2 viewPager,
                            AppCompatImageView goBack, AppCompatImageView icGrid, FrameLayout layoutList, FrameLayout layoutSort) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.toolbarTitle = toolbarTitle;
        this.viewPager = viewPager;
        this.goBack = goBack;
        this.icGrid = icGrid;
        this.layoutList = layoutList;
        this.layoutSort = layoutSort;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
