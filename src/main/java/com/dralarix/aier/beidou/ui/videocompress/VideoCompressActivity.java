/*
 * Hosts two pages in a ViewPager2, with a CompressVideoFragment at index 0 and a
 * CompressedVideoFragment at index 1, and uses a RadioGroup as tabs. Checking a radio button moves
 * the pager, and a page change checks the matching radio button, so the two stay in step in both
 * directions. When a result with request code 1 carries isDeleteFile true, the first fragment's
 * selected video is removed from its list and the list is pushed back into that fragment's
 * adapter.
 */
package com.dralarix.aier.beidou.ui.videocompress;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.gyf.immersionbar.ImmersionBar;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.videocompress.data.VideoBean;

import base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import app.databinding.ActivityVideoCompressBinding;
import app.ui.action.TypeArgumentCapture;
import app.ui.click.ActivityClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频压缩
 */
public class VideoCompressActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Page index of the first fragment; it is used both to select the page and to match
     * onPageSelected positions.
     */
    public static final int INITIAL_INDEX = 0;

    /**
     * The order fixes the page indices: onActivityResult casts index 0 to CompressVideoFragment,
     * and onCheckedChanged maps already_compress to index 1, so reordering would break both.
     */
    public final List<Fragment> fragments = new ArrayList<Fragment>() {{
        add(new CompressVideoFragment());
        add(new CompressedVideoFragment());
    }};

    // Looks up every view of the layout; a missing one fails with its resource name.
    @Override
    public ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_video_compress, null, false);
        int id = R.id.already_compress;
        AppCompatRadioButton alreadyCompress = (AppCompatRadioButton) CacheLogWriter.findChildViewById(view,
                R.id.already_compress);
        if (alreadyCompress != null) {
            id = R.id.can_compress;
            AppCompatRadioButton canCompress = (AppCompatRadioButton) CacheLogWriter.findChildViewById(view,
                    R.id.can_compress);
            if (canCompress != null) {
                id = R.id.go_back;
                AppCompatImageView goBack = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.go_back);
                if (goBack != null) {
                    id = R.id.radio_group;
                    RadioGroup radioGroup = (RadioGroup) CacheLogWriter.findChildViewById(view, R.id.radio_group);
                    if (radioGroup != null) {
                        // special_clean_toolbar_title and toolbar are only checked for presence
                        // and are not kept in the binding.
                        id = R.id.special_clean_toolbar_title;
                        if ((AppCompatTextView) CacheLogWriter.findChildViewById(view,
                                R.id.special_clean_toolbar_title) != null) {
                            id = R.id.toolbar;
                            if ((Toolbar) CacheLogWriter.findChildViewById(view, R.id.toolbar) != null) {
                                id = R.id.viewPager;
                                ViewPager2 viewPager = (ViewPager2) CacheLogWriter.findChildViewById(view,
                                        R.id.viewPager);
                                if (viewPager != null) {
                                    return new ActivityVideoCompressBinding((LinearLayout) view, alreadyCompress,
                                            canCompress, goBack, radioGroup, viewPager);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public com.google.common.reflect.j_2 createPresenter() {
        // The presenter is a TypeArgumentCapture; nothing in this class casts presenter.
        return new TypeArgumentCapture();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ((ActivityVideoCompressBinding) binding).goBack.setOnClickListener(new ActivityClickListener(this, 20));
        ((ActivityVideoCompressBinding) binding).radioGroup.setOnCheckedChangeListener(this);
        ((ActivityVideoCompressBinding) binding).viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Position 0 checks can_compress and any other position checks already_compress;
                // with two pages, that means index 1.
                if (position == INITIAL_INDEX) {
                    ((ActivityVideoCompressBinding) binding).canCompress.setChecked(true);
                } else {
                    ((ActivityVideoCompressBinding) binding).alreadyCompress.setChecked(true);
                }
            }
        });

        // The adapter keeps the same list object, not a copy, so the page order and index 0 in
        // onActivityResult refer to one list.
        VideoCompressFragmentAdapter fragmentAdapter = new VideoCompressFragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        ((ActivityVideoCompressBinding) binding).viewPager.setAdapter(fragmentAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //这是CompressVideoDetailsActivity回调数据
        if (1 == requestCode) {
            if (data == null) return;
            Bundle extras = data.getExtras();
            // Defaults to false when the key is absent.
            boolean isDeleteFile = extras.getBoolean("isDeleteFile", false);
            if (isDeleteFile) {
                CompressVideoFragment deleteFragment = (CompressVideoFragment) fragments.get(0);
                List<VideoBean> videoList = deleteFragment.videoList;
                // Needs a non-empty list, a selected video and a successful remove. For example,
                // the list [a, b, c] with b selected becomes [a, c] and the adapter is refreshed,
                // while a selection not found by equals makes remove return false and leaves the
                // adapter untouched.
                if (videoList != null && videoList.size() >= 1) {
                    VideoBean selectedVideo = deleteFragment.selectedVideo;
                    if (selectedVideo != null && videoList.remove(selectedVideo)) {
                        deleteFragment.adapter.setList(videoList);
                    }
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each radio id to its page; any other id is ignored.
        if (checkedId == R.id.can_compress) {
            ((ActivityVideoCompressBinding) binding).viewPager.setCurrentItem(INITIAL_INDEX);
        } else if (checkedId == R.id.already_compress) {
            ((ActivityVideoCompressBinding) binding).viewPager.setCurrentItem(1);
        }
    }

    /**
     * Serves the pre-built fragments by position instead of creating new ones.
     */
    public static final class VideoCompressFragmentAdapter extends FragmentStateAdapter {
        public final List<Fragment> fragments;

        public VideoCompressFragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<Fragment> fragments) {
            super(fragmentManager, lifecycle);
            this.fragments = fragments;
        }

        @Override
        public int getItemCount() {
            // The item count is the list size, which is two here.
            return fragments.size();
        }

        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public ImmersionBar initImmersionBar() {
        ImmersionBar immersionBar = super.initImmersionBar();
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        return immersionBar;
    }
}
