/*
 * Creates one fragment per page for a ViewPager2, sizing the pager by the activity presenter's
 * item list and naming each page from the title node's label at the same index.
 */
package app.ui.deepclean;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dralarix.aier.beidou.ui.special.clean.DeepCleanActivity;

/**
 * 深度清理 ViewPager2 适配器：每页一个 DeepCleanFragment。
 */
public final class DeepCleanPagerAdapter extends FragmentStateAdapter {
    public final DeepCleanActivity deepCleanActivity;

    public DeepCleanPagerAdapter(DeepCleanActivity deepCleanActivity, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.deepCleanActivity = deepCleanActivity;
    }

    @Override
    public final int getItemCount() {
        return ((DeepCleanData) deepCleanActivity.presenter).items.size();
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        // Every page receives the same titleNode.type as its file type; pages differ only in their
        // label, which becomes the query key.
        return new DeepCleanFragment(deepCleanActivity.titleNode.labels.get(position), deepCleanActivity.titleNode.type);
    }
}
