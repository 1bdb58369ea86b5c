/*
 * Labels each tab from DeepCleanData's item list at the tab's position. The cast requires those
 * entries to be CharSequence values, and the same list also sets the pager's page count.
 */
package app.ui.deepclean;

import com.google.android.material.tabs.TabLayout;
import com.dralarix.aier.beidou.ui.special.clean.DeepCleanActivity;

/**
 * 与 {@link DeepCleanPagerAdapter} 配套：为每个 Tab 设置标题文案。
 */
public final class DeepCleanTabConfigurator implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public final DeepCleanActivity activity;

    public DeepCleanTabConfigurator(DeepCleanActivity deepCleanActivity) {
        this.activity = deepCleanActivity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText((CharSequence) ((DeepCleanData) activity.presenter).items.get(position));
    }
}
