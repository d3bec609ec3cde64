/*
 * Generic write operations shared by the Room DAOs. A single insert replaces an existing row with
 * the same key, while a list insert and an update abort on a conflict.
 */
package com.dorvoria.baselibs.cache.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

@Dao
public interface BaseDao<T> {

    //插入一条
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertItem(T t);

    //插入一个集合
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertItems(List<T> t);

    //删除一条
    @Delete
    void deleteItem(T t);

    //修改
    @Update(onConflict = OnConflictStrategy.ABORT)
    void updateItem(T t);
}
