/*
 * Room DAO over junk_file: adds rows, totals sizes overall or for one type, lists one type, and
 * deletes by path or clears the table.
 */
package com.dralarix.aier.beidou.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import dbentity.JunkEntry;

@Dao
public interface JunkFileDao {

    @Insert
    void insert(JunkEntry entry);

    /**
     * SUM gives NULL when there are no rows, and COALESCE turns that into 0. An empty table
     * therefore returns 0 instead of a value that cannot map to long.
     */
    @Query("SELECT COALESCE(SUM(size), 0) FROM junk_file")
    long sumAllSize();

    @Query("SELECT * FROM junk_file WHERE type = :type")
    List<JunkEntry> getByType(int type);

    @Query("SELECT COALESCE(SUM(size), 0) FROM junk_file WHERE type = :type")
    long sumSizeByType(int type);

    @Query("DELETE FROM junk_file WHERE path = :path")
    void deleteByPath(String path);

    @Query("DELETE FROM junk_file")
    void clear();
}
