/*
 * Holds a LinearLayoutCompat root with a Material TabLayout, a ViewPager2, a FrameLayout and a
 * back image view, each stored once in a public final field. Nothing here links the tabs to the
 * pager.
 */
package databinding;

import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of the layout this screen inflates; the screen looks up the views and builds it.
 */
public final class DownloadCleanBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final TabLayout downloadCleanTab;

    @NonNull
    public final ViewPager2 downloadCleanViewPage;

    @NonNull
    public final FrameLayout layoutSort;

    @NonNull
    public final AppCompatImageView setBack;

    /**
     * Each parameter has its own type, so arguments in the wrong order fail to compile instead of
     * binding the wrong view.
     */
    public DownloadCleanBinding(@NonNull LinearLayoutCompat rootView, @NonNull TabLayout downloadCleanTab, @NonNull ViewPager2 downloadCleanViewPage, @NonNull FrameLayout layoutSort, @NonNull AppCompatImageView setBack) {
        this.rootView = rootView;
        this.downloadCleanTab = downloadCleanTab;
        this.downloadCleanViewPage = downloadCleanViewPage;
        this.layoutSort = layoutSort;
        this.setBack = setBack;
    }

    /**
     * Narrowed to LinearLayoutCompat, the same object passed in as rootView.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
