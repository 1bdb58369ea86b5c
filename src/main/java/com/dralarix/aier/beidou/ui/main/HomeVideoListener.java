/*
 * Forwards each video list the scanner reports to HomeFragment.updateVideoCount, so the compress
 * card updates when a scan delivers results and not only on resume.
 */
package com.dralarix.aier.beidou.ui.main;

import java.util.List;

import com.dralarix.aier.beidou.ui.videocompress.VideoListListener;

public final class HomeVideoListener implements VideoListListener {

    public final HomeFragment fragment;

    public HomeVideoListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onVideosLoaded(List videos) {
        fragment.updateVideoCount(videos);
    }
}
