/*
 * Pages through a list of fragments created up front, growing it with addFragment. startUpdate
 * captures the ViewPager and sets its offscreen limit. addFragment adds one null to itemStates
 * and, once the pager is known, notifies observers and applies the limit again. setPrimaryItem
 * records the page now shown. Because fragments are stored rather than created in getItem, the
 * adapter owns their order.
 */
package app.apkmanager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public final class FragmentListPagerAdapter<F extends Fragment> extends FragmentPagerAdapter {
    public final ArrayList<F> fragments;
    public F currentPrimaryItem;
    /**
     * Gets a null entry for each added fragment, so its size tracks the fragments list.
     */
    public final ArrayList itemStates;
    public ViewPager viewPager;
    public boolean useOffscreenLimit;

    public final void addFragment(F fragment) {
        this.fragments.add(fragment);
        this.itemStates.add(null);
        if (this.viewPager != null) {
            // Notify the pager's own observer first, then all registered observers.
            notifyDataSetChanged();
            ViewPager pager;
            int limit;
            // With useOffscreenLimit, every page stays alive, e.g. 3 fragments give a limit of 3;
            // otherwise only one page on each side is kept.
            if (this.useOffscreenLimit) {
                pager = this.viewPager;
                limit = this.getCount();
            } else {
                pager = this.viewPager;
                limit = 1;
            }

            pager.setOffscreenPageLimit(limit);
        }

    }

    @Override
    public final void startUpdate(ViewGroup container) {
        // -1 is View.NO_ID; FragmentPagerAdapter needs the container's id to tag the fragments it
        // adds.
        if (container.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        } else {
            if (container instanceof ViewPager) {
                if (this.useOffscreenLimit) {
                    this.viewPager = (ViewPager) container;
                    ((ViewPager) container).setOffscreenPageLimit(this.getCount());
                } else {
                    this.viewPager = (ViewPager) container;
                    ((ViewPager) container).setOffscreenPageLimit(1);
                }
            }

        }
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public F getItem(int position) {
        return this.fragments.get(position);
    }

    /**
     * Keeps the page shown now, for the screens that act on the current page.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        this.currentPrimaryItem = (F) object;
    }

    public FragmentListPagerAdapter(FragmentActivity fragmentManager) {
        super(fragmentManager.getSupportFragmentManager());
        this.fragments = new ArrayList();
        this.itemStates = new ArrayList();
        this.useOffscreenLimit = true;
    }
}
