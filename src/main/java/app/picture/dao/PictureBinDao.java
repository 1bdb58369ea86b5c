/*
 * Declares the insert, read-all and delete operations on stored picture records, carried out by
 * PictureBinDaoImpl on the picture_bin table.
 */
package app.picture.dao;

import com.dralarix.aier.beidou.db.picture.PictureBinDaoEntity;

import java.util.List;

public interface PictureBinDao {
    /**
     * 数据表的插入操作
     */
    void insert(PictureBinDaoEntity PictureDaoEntity);

    /**
     * 查询方法
     */
    List<PictureBinDaoEntity> getAll();

    /**
     * 删除数据
     */
    void delete(PictureBinDaoEntity... PictureDaoEntity);
}
