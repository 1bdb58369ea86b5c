/*
 * Single callback through which scanning code hands a list of found videos to UI code.
 */
package com.dralarix.aier.beidou.ui.videocompress;

import com.dralarix.aier.beidou.ui.videocompress.data.VideoBean;

import java.util.List;

@FunctionalInterface
public interface VideoListListener {
    void onVideosLoaded(List<VideoBean> videos);
}
