package com.dorvoria.baselibs.cache;

import com.dorvoria.baselibs.entity.JsonEntity;

/**
 * Access to the cached JSON rows of RoomDB (table viewJson). Room refuses the main thread.
 */
public class DBManager {
    private static final DBManager INSTANCE = new DBManager();

    public static DBManager getInstance() {
        return INSTANCE;
    }

    public JsonEntity getJsonByTag(String tag) {
        return RoomDB.getInstance().getJsonDao().getJsonByTag(tag);
    }

    public void insertJson(JsonEntity entity) {
        RoomDB.getInstance().getJsonDao().insertItem(entity);
    }
}
