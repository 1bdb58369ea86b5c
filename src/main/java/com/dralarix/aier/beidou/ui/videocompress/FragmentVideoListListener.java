/*
 * Receives scan results for CompressVideoFragment. When the fragment's view is alive and the list
 * is not empty, it shows the grid, stores the list on the fragment and hands it to the adapter.
 */
package com.dralarix.aier.beidou.ui.videocompress;

import android.view.View;

import com.dralarix.aier.beidou.ui.videocompress.data.VideoBean;

import app.databinding.CompressFragmentLayoutBinding;

import java.util.List;
import java.util.Objects;

public final class FragmentVideoListListener implements VideoListListener {

    public final CompressVideoFragment fragment;

    public FragmentVideoListListener(CompressVideoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only checks that a fragment was supplied, throwing NullPointerException if it is null.
     */
    public final void prepare() {
        Objects.requireNonNull(fragment);
    }

    @Override
    public final void onVideosLoaded(List<VideoBean> videos) {
        // An empty list or a dead view changes nothing, so the visibility of the empty view is
        // left as it was.
        if (fragment.isViewAlive()) if (videos.size() >= 1) {
            ((CompressFragmentLayoutBinding) fragment.binding).emptyView.setVisibility(View.GONE);
            ((CompressFragmentLayoutBinding) fragment.binding).recycler.setVisibility(View.VISIBLE);
            fragment.videoList = videos;
            fragment.adapter.setList(videos);
        }
    }
}
