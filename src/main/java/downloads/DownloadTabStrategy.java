/*
 * TabLayoutMediator calls this for each tab; it labels tab i with visibleTabs entry i, the same
 * list DownloadPagerAdapter pages by, so each label matches its page.
 */
package downloads;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dralarix.aier.beidou.ui.download.DownloadCleanActivity;

/**
 * Gives each tab the name of its download folder, in the pager's order.
 */
public final class DownloadTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {

    public final DownloadCleanActivity activity;

    public DownloadTabStrategy(DownloadCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(activity.presenter.visibleTabs.get(position));
    }
}
