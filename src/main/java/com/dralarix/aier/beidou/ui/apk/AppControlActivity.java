/*
 * Hosts a three-page app manager: a ViewPager of three fragments, with a RecyclerView tab strip
 * kept in step with it. The view binding is built by hand. initView fills the tab strip and
 * initData fills the pager, and the two listener classes carry selection each way: tab taps move
 * the pager, and page swipes move the tab strip. Tab and page indices line up only because tabs
 * and fragments are added in the same order. onDestroy detaches the adapter and both listeners
 * before the base teardown.
 */
package com.dralarix.aier.beidou.ui.apk;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.apkmanager.AllDeleteFragment;
import app.apkmanager.AppUninstallFragment;
import app.apkmanager.FragmentListPagerAdapter;
import app.apkmanager.UninstallFragment;
import app.ui.action.ClickListener;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.common.reflect.j_2;
import com.gyf.immersionbar.ImmersionBar;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.main.TypeTokenHolder;

import base.BaseActivity;

import databinding.ActivityAppControlBinding;

import t7.FileTabAdapter;

public class AppControlActivity extends BaseActivity<ActivityAppControlBinding, TypeTokenHolder> {

    public static final int initialTab = 0;
    public FileTabAdapter tabAdapter;
    public PageChangeListener pageChangeListener;

    @Override
    public final ActivityAppControlBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_app_control, null, false);
        // id is set to each view before that view is looked up, so when a lookup returns null the
        // exception names the first missing view; for example, a missing toolbar leaves id at
        // R.id.toolbar.
        int id = R.id.back;
        AppCompatImageView back = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.back);
        if (back != null) {
            id = R.id.rv_home_tab;
            RecyclerView rvHomeTab = (RecyclerView) CacheLogWriter.findChildViewById(view, R.id.rv_home_tab);
            if (rvHomeTab != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) CacheLogWriter.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    id = R.id.vp_home_pager;
                    NestedViewPager vpHomePager = (NestedViewPager) CacheLogWriter.findChildViewById(view, R.id.vp_home_pager);
                    if (vpHomePager != null) {
                        return new ActivityAppControlBinding((LinearLayout) view, back, rvHomeTab, toolbar, vpHomePager);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final ImmersionBar initImmersionBar() {
        // titleBar hands the toolbar to ImmersionBar so the toolbar is laid out clear of the
        // status bar.
        return super.initImmersionBar()
                .titleBar(binding.toolbar);
    }

    @Override
    public final void initData() {
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter<>(this);
        // The offscreen limit of 1 is applied only when the adapter already holds a pager; a null
        // viewPager skips it.
        adapter.useOffscreenLimit = false;
        ViewPager viewPager = adapter.viewPager;
        if (viewPager != null) {
            viewPager.setOffscreenPageLimit(1);
        }
        // Fragment order must match the tab order in initView, because a tab index is used
        // directly as a page index.
        adapter.addFragment(new UninstallFragment());
        adapter.addFragment(new AllDeleteFragment());
        adapter.addFragment(new AppUninstallFragment());
        binding.vpHomePager.setAdapter(adapter);
        pageChangeListener = new PageChangeListener();
        binding.vpHomePager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public final void initView() {
        binding.back.setOnClickListener(new ClickListener(this, 1));
        tabAdapter = new FileTabAdapter(this, 1, true);
        binding.rvHomeTab
                .setAdapter(tabAdapter);
        // Three tabs, one for each fragment added in initData, in the same order.
        tabAdapter.addTab("卸载");
        tabAdapter.addTab("应用清空");
        tabAdapter.addTab("安装包");
        tabAdapter.onTabSelectedListener = new TabSelectListener();
    }

    @Override
    public final TypeTokenHolder createPresenter() {
        return new TypeTokenHolder();
    }

    public final class TabSelectListener implements FileTabAdapter.OnTabSelectedListener {
        @Override
        public final void onTabSelected(int position) {
            binding.vpHomePager.setCurrentItem(position);
        }
    }

    public final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public final void onPageScrollStateChanged(int state) {

        }

        @Override
        public final void onPageScrolled(int position, float offset, int offsetPixels) {

        }

        @Override
        public final void onPageSelected(int position) {
            // Guards against a page being selected before the tab adapter has been created.
            if (tabAdapter == null) {
                return;
            }
            tabAdapter.selectTab(position);
        }
    }

    @Override
    public final void onDestroy() {
        // The pager adapter and page listener are dropped while binding is still usable, and the
        // tab listener is cleared so the tab adapter no longer refers back to this activity.
        binding.vpHomePager.setAdapter(null);
        binding.vpHomePager.removeOnPageChangeListener(pageChangeListener);
        tabAdapter.onTabSelectedListener = null;
        super.onDestroy();
    }
}
