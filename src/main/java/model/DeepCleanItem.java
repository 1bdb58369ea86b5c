/*
 * A mutable data holder with public fields and no logic beyond reporting itemType.
 */
package model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the clean lists: a file found by a deep scan (WeChat/QQ media, downloads) or a
 * category of the special clean page. {@link #itemType} picks the row layout (0 = grid cell, 1 = list row).
 */
public class DeepCleanItem implements MultiItemEntity {

    public String name;

    /** Modified date as shown to the user. */
    public String date;

    public String path;

    public String absolutePath;

    public long size;

    public int fileType;

    public int itemType;

    public int iconRes;

    /**
     * ChildClickHandler flips checked in place, then writes it to the wechat_deep table by path.
     */
    public boolean checked;

    /** Category title (special clean rows). */
    public String title;

    /** Category description (special clean rows). */
    public String description;

    /**
     * Multi-type BaseQuickAdapter subclasses call this to pick the row layout, so itemType must be
     * set before the item is added.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
