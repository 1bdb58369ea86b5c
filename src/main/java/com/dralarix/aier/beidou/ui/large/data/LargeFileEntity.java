/*
 * Holds one large file found on storage as a list row: its name, path, size, last-modified text, a
 * selection flag, one flag per media category and a playback length, plus the File itself. It
 * reports a fixed item type to the multi-type adapter library and is Serializable so whole entries
 * can be passed between components.
 */
package com.dralarix.aier.beidou.ui.large.data;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.Serializable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LargeFileEntity implements MultiItemEntity, Serializable {


    /**
     * Every instance answers 1002, so a multi-item adapter sends all of these rows to the layout
     * registered under that type.
     */
    @Override
    public final int getItemType() {
        return 1002;
    }

    public String fileName;
    public String filePath;
    public long fileSize;
    public String lastModifiedDate;
    /**
     * Mutable selection state lives on the entity itself, so a list re-bind reads the current
     * value from here.
     */
    public boolean selected; //判断当前项目是否被选中
    public boolean isVideo = false; //是否为视频文件
    public boolean isOtherFile = false; //是否为其它文件
    public boolean isPicture = false;   //是否为图片文件
    public boolean isAudio = false; //是否为音频文件
    public boolean isApk = false;   //是否为APK文件
    /**
     * Only meaningful when isVideo or isAudio is set; it stays 0 otherwise.
     */
    public int duration;        // 播放时间,针对于音频文件和视频文件
    public File file;

    @NonNull
    @Override
    public final String toString() {
        return "LargeFileEntity{" +
                "itemType=" + 0 +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileSize=" + fileSize +
                ", lastModifiedData='" + lastModifiedDate + '\'' +
                ", isSelected=" + selected +
                ", isVideo=" + isVideo +
                ", isOtherFile=" + isOtherFile +
                ", isPicture=" + isPicture +
                ", isAudio=" + isAudio +
                ", isApk=" + isApk +
                ", duration=" + duration +
                ", file=" + file +
                '}';
    }
}
