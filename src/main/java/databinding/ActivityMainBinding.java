/*
 * Holds a root RelativeLayout, two LinearLayout tabs and a ViewPager2 in public final fields set
 * once by the constructor.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding of layout activity_main; MainActivity looks up the views and builds it.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout tabHome;

    @NonNull
    public final LinearLayout tabMine;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * tabHome and tabMine share the LinearLayout type, so passing them in swapped order compiles
     * but binds each name to the other view.
     */
    public ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout tabHome, @NonNull LinearLayout tabMine, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabHome = tabHome;
        this.tabMine = tabMine;
        this.viewPager = viewPager;
    }

    /**
     * Returns the root as RelativeLayout rather than the wider View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
