/*
 * Process-wide scanner that walks directories for MP4 files and shares the results with registered
 * VideoListListeners. addListener records a listener, sets listening and starts background work
 * through MultiArgRunnable. notifyListeners pushes the current videos list to every listener. The
 * videos list is copy-on-write, so it can grow during a scan while others read it; listeners is a
 * plain ArrayList.
 */
package com.dralarix.aier.beidou.ui.videocompress;

import com.dralarix.aier.beidou.ui.picture.NonHiddenFileFilter;
import com.dralarix.aier.beidou.ui.videocompress.data.VideoBean;

import app.task.MultiArgRunnable;

import thread.ThreadUtils2;

import app.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VideoScanner {

    public static final class SingletonHolder {
        /**
         * Built on first access of SingletonHolder, under the class-loading rules for static
         * fields.
         */
        public static final VideoScanner INSTANCE = new VideoScanner();
    }

    public final void scanFiles(File directory) {
        if (directory != null && directory.exists()) {
            String name = directory.getName();
            // These folders are skipped, including the app's own output folder
            boolean skipped = name.contains("video_compress") || name.contains("guard") ||
                    name.contains("com.tencent.mobileqq") || name.contains("com.tencent.mm") ||
                    name.contains("Download");
            if (skipped) return;
            // Folders with a total size of zero are dropped before they are listed.
            if (FileUtils.getDirectorySize(directory) == 0) return;
            File[] files = directory.listFiles(NonHiddenFileFilter.ALT_FILTER);
            if (files == null) return;
            for (File file : files) {
                if (file.isDirectory()) scanFiles(file);
                else {
                    // Only files of at least 1024 bytes whose name ends in mp4 are probed for
                    // duration. For example, a 900-byte mp4 is skipped.
                    if (file.length() >= 1024 && file.getName().endsWith("mp4")) {
                        int duration = FileUtils.getAudioDuration(file.getPath());
                        if (duration > 0) {
                            // Starts from copyTemplate and sets every field that is shown except
                            // lastUpdate.
                            VideoBean bean = VideoBean.copyTemplate();
                            bean.file = file;
                            bean.title = file.getPath();
                            bean.path = file.getPath();
                            bean.size = file.length();
                            bean.duration = duration;
                            videos.add(bean);
                        }
                    }
                }
            }
        }
    }

    public final void addListener(VideoListListener listener) {
        listeners.add(listener);
        listening = true;
        // Runs on a ThreadUtils2 thread, handing it this scanner and the listener.
        ThreadUtils2.execute(new MultiArgRunnable(this, listener, 16));
    }

    public final void notifyListeners() {
        for (VideoListListener listener : listeners) {
            listener.onVideosLoaded(videos);
        }
    }

    public final CopyOnWriteArrayList<VideoBean> videos = new CopyOnWriteArrayList<>();
    public final ArrayList<VideoListListener> listeners = new ArrayList<>();

    public boolean listening;
    /**
     * volatile, so a write from one thread is visible to readers on another.
     */
    public volatile boolean ready;
}
