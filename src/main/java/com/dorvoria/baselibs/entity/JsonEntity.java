package com.dorvoria.baselibs.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A cached JSON text (table viewJson): the tag it is kept under and when it was stored.
 */
@Entity(tableName = "viewJson")
public class JsonEntity {
    @PrimaryKey
    @NonNull
    private String tag;
    @ColumnInfo(name = "createTime")
    private String time;
    private String json;

    public JsonEntity(@NonNull String tag, String time, String json) {
        this.tag = tag;
        this.time = time;
        this.json = json;
    }

    @NonNull
    public String getTag() {
        return tag;
    }

    public String getTime() {
        return time;
    }

    public String getJson() {
        return json;
    }
}
