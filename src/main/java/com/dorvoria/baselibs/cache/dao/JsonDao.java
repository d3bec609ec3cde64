/*
 * Adds a lookup of one cached JSON row by its tag to the BaseDao write operations for JsonEntity.
 */
package com.dorvoria.baselibs.cache.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.dorvoria.baselibs.entity.JsonEntity;

@Dao
public interface JsonDao extends BaseDao<JsonEntity> {

    //查询单个
    @Query("SELECT * FROM viewJson WHERE tag=:tag")
    JsonEntity getJsonByTag(String tag);

}
