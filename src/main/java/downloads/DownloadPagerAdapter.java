/*
 * Feeds the pager from the presenter's visibleTabs: the page count is its size, and each page is a
 * new DownloadListFragment for the tab name at that position.
 */
package downloads;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dralarix.aier.beidou.ui.download.DownloadCleanActivity;

/**
 * One DownloadListFragment per visible download tab.
 */
public final class DownloadPagerAdapter extends FragmentStateAdapter {

    public final DownloadCleanActivity activity;

    public DownloadPagerAdapter(DownloadCleanActivity activity, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return activity.presenter.visibleTabs.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Reads the presenter at call time, so visibleTabs must be filled before the pager asks;
        // if it changes later, the adapter has to be notified.
        return new DownloadListFragment(activity.presenter.visibleTabs.get(position));
    }
}
