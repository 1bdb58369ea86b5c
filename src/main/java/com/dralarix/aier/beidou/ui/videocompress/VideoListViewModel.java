/*
 * Recursively collects MP4 files into a thread-safe list of VideoBean records. A file is kept only
 * if it is non-empty and has a positive duration. Each record includes its last-modified text.
 */
package com.dralarix.aier.beidou.ui.videocompress;

import com.dralarix.aier.beidou.ui.videocompress.data.VideoBean;

import app.scan.NonHiddenFileFilter;

import app.util.FileUtils;
import app.util.Logger;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VideoListViewModel extends com.google.common.reflect.j_2 {
    public final String TAG = VideoListViewModel.class.getSimpleName();

    /**
     * Copy-on-write lets a background scan add entries while the UI reads. It is cleared before
     * each rescan, otherwise entries would repeat.
     */
    public final CopyOnWriteArrayList<VideoBean> videos = new CopyOnWriteArrayList<>();

    public final void scanDirectory(File directory) {
        if (directory.exists()) {
            File[] files = directory.listFiles(NonHiddenFileFilter.FILTER_0);
            // listFiles returns null for unreadable paths or paths that are not directories, which
            // ends this branch quietly.
            if (files == null) return;
            for (File file : files) {
                if (file.isDirectory()) scanDirectory(file);
                else {
                    Logger.debug(TAG, file.getName());
                    // Zero-length files and names not ending in mp4 are skipped. The suffix check
                    // is case-sensitive, so a name ending in .MP4 is skipped as well.
                    if (file.length() == 0 || !file.getName().endsWith("mp4")) continue;
                    int duration = FileUtils.getAudioDuration(file.getPath());
                    // A duration of zero or less means the file is left out.
                    if (duration > 0) {
                        VideoBean bean = new VideoBean();
                        bean.file = file;
                        bean.title = file.getPath();
                        bean.path = file.getPath();
                        bean.size = file.length();
                        bean.duration = duration;
                        bean.lastUpdate = FileUtils.formatLastModified(file);
                        videos.add(bean);
                    }
                }
            }
        }
    }

    public VideoListViewModel() {
        super(1);
    }
}
