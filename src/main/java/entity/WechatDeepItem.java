/*
 * Room row of the wechat_deep table: one scanned file with its category, folder tab, size, path
 * and check flag.
 */
package entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One file found by the WeChat/QQ deep scan. type is the file category, label the folder tab it
 * shows under.
 */
@Entity(tableName = "wechat_deep")
public class WechatDeepItem {
    /**
     * The constructor leaves id at 0, so Room assigns the next key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int type;
    public long size;
    public String label;
    public String path;
    public boolean checked;

    public WechatDeepItem(int type, long size, String label, String path, boolean checked) {
        this.type = type;
        this.size = size;
        this.label = label;
        this.path = path;
        this.checked = checked;
    }
}
