/*
 * Holds one video's details for the compress screen: path, title, modified date text, size,
 * duration and file. New instances come from cloning the shared static template, and duration is
 * turned into display text by CacheLogWriter.
 */
package com.dralarix.aier.beidou.ui.videocompress.data;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;

import java.io.File;
import java.io.Serializable;

/**
 * 视频压缩的model 存放了视频的一些信息
 */
public class VideoBean implements Serializable, Cloneable {
    public String path;
    public String title;
    /** Last-modified date text of the file. */
    public String lastUpdate;
    public long size;
    public int duration;
    public File file;
    public static VideoBean template = new VideoBean();
    
    /**
     * Returns a shallow copy of template, so later copies pick up any change made to template and
     * share its File reference; null only if clone throws.
     */
    public static VideoBean copyTemplate() {
        VideoBean videoBean = null;
        
        try {
            videoBean = (VideoBean) VideoBean.template.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        
        return videoBean;
    }
    
    
    public final String getDurationText() {
        return CacheLogWriter.formatDuration(this.duration);
    }
}
