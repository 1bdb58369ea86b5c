/*
 * Hosts the app's two pages, home and mine, in a ViewPager2 with user swiping turned off.
 * createViewBinding checks the layout's views, initData attaches the page adapter and starts the
 * startup manager and the network helper, and initView marks the home tab as selected and attaches
 * click listeners to both tabs. On destroy, the activity clears the junk-file table in the junk
 * manager's database.
 */
package com.dralarix.aier.beidou.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.common.reflect.j_2;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.net.EasyHelper;
import com.dralarix.aier.beidou.ui.junk.JunkManager;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import databinding.ActivityMainBinding;
import app.ui.click.ActivityClickListener;
import click.ViewClickListener;
import startup.StartupManager;

public class MainActivity extends BaseActivity {
    public static final int DEFAULT_TAB = 0;
    
    /**
     * The fragments are created once along with the activity and handed to PageAdapter, which
     * returns these same instances; index 0 is home and index 1 is mine.
     */
    public final List<Fragment> fragments = new ArrayList<Fragment>() {
        {
            add(new HomeFragment());
            add(new MineFragment());
        }
    };

    /**
     * Uses the same fail-fast lookup as HomeFragment: id names the view being checked, and a
     * missing view ends in a NullPointerException naming it. bottom_navigation and the tab icon
     * and text views are only checked for presence; the binding keeps the root RelativeLayout,
     * both tabs and the pager.
     */
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // 逐个查找必需的控件，缺失时抛出异常
        int id = R.id.bottom_navigation;
        if (CacheLogWriter.findChildViewById(view, R.id.bottom_navigation) != null) {
            id = R.id.tab_home;
            LinearLayout tabHome = (LinearLayout) CacheLogWriter.findChildViewById(view, R.id.tab_home);
            if (tabHome != null) {
                id = R.id.tab_home_ic;
                if (CacheLogWriter.findChildViewById(view, R.id.tab_home_ic) != null) {
                    id = R.id.tab_home_tv;
                    if (CacheLogWriter.findChildViewById(view, R.id.tab_home_tv) != null) {
                        id = R.id.tab_mine;
                        LinearLayout tabMine = (LinearLayout) CacheLogWriter.findChildViewById(view, R.id.tab_mine);
                        if (tabMine != null) {
                            id = R.id.tab_mine_ic;
                            if (CacheLogWriter.findChildViewById(view, R.id.tab_mine_ic) != null) {
                                id = R.id.tab_mine_tv;
                                if (CacheLogWriter.findChildViewById(view, R.id.tab_mine_tv) != null) {
                                    id = R.id.viewPager;
                                    ViewPager2 viewPager = (ViewPager2) CacheLogWriter.findChildViewById(view,
                                            R.id.viewPager);
                                    if (viewPager != null) {
                                        return new ActivityMainBinding((RelativeLayout) view, tabHome, tabMine,
                                                viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id still set to the view that failed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The pager receives the shared fragments list before the startup manager is attached and the
     * network helper is started.
     */
    @Override
    public final void initData() {
        ((ActivityMainBinding) binding).viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), getLifecycle(), fragments));
        
        // Attaches the startup manager's single shared instance to this activity.
        StartupManager.Holder.INSTANCE.attach(this);
        
        EasyHelper.getInstance().start();
    }

    /**
     * Marking the home tab selected matches the pager's first page. Disabling user input stops
     * swipes, so the shown page changes only when code sets it.
     */
    @Override
    public final void initView() {
        ((ActivityMainBinding) binding).tabHome.setSelected(true);
        ((ActivityMainBinding) binding).tabHome.setOnClickListener(new ViewClickListener(this, 10));
        ((ActivityMainBinding) binding).tabMine.setOnClickListener(new ActivityClickListener(this, 11));
        ((ActivityMainBinding) binding).viewPager.setUserInputEnabled(false);
    }

    @Override
    public final void onDestroy() {
        // Empties the junk-file table before super.onDestroy, so scan rows stored in the database
        // are discarded when this activity is destroyed.
        JunkManager.getInstance(this).database.junkFileDao().clear();
        super.onDestroy();
    }

    @Override
    public final j_2 createPresenter() {
        return new TypeTokenHolder();
    }

    /**
     * Serves the activity's fixed list of fragments to the ViewPager2.
     */
    public static final class PageAdapter extends FragmentStateAdapter {
        public final List<Fragment> fragments;

        public PageAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
            super(fragmentManager, lifecycle);
            this.fragments = fragments;
        }

        @Override
        public final int getItemCount() {
            // The page count follows the list size, which is 2 for the list MainActivity builds.
            return fragments.size();
        }

        @NonNull
        @Override
        public final Fragment createFragment(int position) {
            // position runs from 0 to getItemCount() minus 1, so it always indexes an existing
            // entry in the list.
            return fragments.get(position);
        }
    }
}
