/*
 * Room entity of the picture_bin table, one row per binned picture. Beside the stored columns it
 * keeps an in-memory selection flag.
 */
package com.dralarix.aier.beidou.db.picture;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A picture moved to the recycle bin: its name, where it came from and its compressed bytes.
 */
@Entity(tableName = "picture_bin")
public class PictureBinDaoEntity {
    /**
     * Leave the id at 0 on insert, and Room lets SQLite assign it.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String fileName;
    public String filePath;
    public byte[] bytes;
    public long fileSize;
    public long time;

    /** Selection on the recycle-bin screen; not stored. */
    @Ignore
    public boolean selected;
}
