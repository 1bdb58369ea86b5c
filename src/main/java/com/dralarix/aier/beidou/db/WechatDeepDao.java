/*
 * Room DAO over wechat_deep rows, which are grouped by a type and a label key. It counts rows,
 * reads ten-row pages, changes the checked state in bulk and deletes rows.
 */
package com.dralarix.aier.beidou.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import entity.WechatDeepItem;

@Dao
public interface WechatDeepDao {

    @Insert
    void insert(WechatDeepItem item);

    @Query("SELECT COUNT(*) FROM wechat_deep WHERE type = :type")
    int countByType(int type);

    /**
     * The key is compared with the label column, so a tab is named by both its type and its label.
     * queryPage uses the same filter in id order, so offset 20 returns rows 21 to 30 of this
     * count.
     */
    @Query("SELECT COUNT(*) FROM wechat_deep WHERE type = :type AND label = :key")
    int count(int type, String key);

    /**
     * Ten rows of one tab, starting at offset.
     */
    @Query("SELECT * FROM wechat_deep WHERE type = :type AND label = :key ORDER BY id LIMIT 10 OFFSET :offset")
    List<WechatDeepItem> queryPage(int type, String key, int offset);

    /**
     * Rows are matched by path, so every row that shares a listed path takes the new state.
     */
    @Query("UPDATE wechat_deep SET checked = :checked WHERE path IN (:paths)")
    void updateChecked(List<String> paths, boolean checked);

    @Query("DELETE FROM wechat_deep WHERE path = :path")
    void deleteByPath(String path);

    @Query("DELETE FROM wechat_deep")
    void deleteAll();
}
