/*
 * Holds a root RelativeLayout with an image view, a FrameLayout, a RecyclerView, a Toolbar and a
 * NestedViewPager, all stored once by the constructor. The @NonNull marks only guide tooling: no
 * null check runs, so a null passed in fails later where the field is read.
 */
package j7;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dralarix.aier.beidou.ui.apk.NestedViewPager;

/**
 * View binding of the layout this screen inflates; the screen looks up the views and builds it.
 */
public final class LargeFileBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final FrameLayout layoutSort;

    @NonNull
    public final RecyclerView rvHomeTab;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final NestedViewPager pager;

    /**
     * Each parameter has its own type, so the compiler rejects a misordered call.
     */
    public LargeFileBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView back, @NonNull FrameLayout layoutSort, @NonNull RecyclerView rvHomeTab, @NonNull Toolbar toolbar, @NonNull NestedViewPager pager) {
        this.rootView = rootView;
        this.back = back;
        this.layoutSort = layoutSort;
        this.rvHomeTab = rvHomeTab;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns rootView, typed as RelativeLayout.
        return rootView;
    }
}
