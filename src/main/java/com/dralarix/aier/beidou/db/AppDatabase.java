/*
 * Room database over three tables at schema version 1, with no exported schema. Room generates the
 * junk DAO and the deep-scan DAO. The picture DAO is built by hand and cached on the instance.
 */
package com.dralarix.aier.beidou.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.dralarix.aier.beidou.db.picture.PictureBinDaoEntity;

import app.picture.dao.PictureBinDao;
import app.picture.dao.PictureBinDaoImpl;
import dbentity.JunkEntry;
import entity.WechatDeepItem;

/**
 * The app's database: found junk, the picture recycle bin and the WeChat/QQ deep-scan results.
 */
@Database(entities = {JunkEntry.class, PictureBinDaoEntity.class, WechatDeepItem.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private volatile PictureBinDao pictureDao;

    public abstract JunkFileDao junkFileDao();

    public abstract WechatDeepDao wechatDeepDao();

    /**
     * The picture bin's DAO is PictureBinDaoImpl, the generated code kept in the tree, made here
     * once rather than by Room.
     */
    public PictureBinDao pictureDao() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built object. The locked second check stops two threads from both building one.
        if (pictureDao == null) {
            synchronized (this) {
                if (pictureDao == null) {
                    pictureDao = new PictureBinDaoImpl(this);
                }
            }
        }
        return pictureDao;
    }
}
