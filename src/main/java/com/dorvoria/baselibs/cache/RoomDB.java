/*
 * A Room database with the single JsonEntity table at schema version 1. It is built lazily as a
 * process-wide singleton from the context held by Utils and hands out JsonDao through getJsonDao.
 */
package com.dorvoria.baselibs.cache;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dorvoria.baselibs.cache.dao.JsonDao;
import com.dorvoria.baselibs.entity.JsonEntity;
import com.dorvoria.baselibs.utils.Utils;

/**
 * 数据库支持类
 */
@Database(entities = {JsonEntity.class}, version = 1, exportSchema = false)
public abstract class RoomDB extends RoomDatabase {
    private static final String DBName = "dorvoriaDB.db";
    // Volatile so that the double-checked locking in getInstance publishes the fully built
    // database.
    private static volatile RoomDB roomDB;

    public static RoomDB getInstance() {
        if (roomDB == null) {
            synchronized (RoomDB.class) {
                if (roomDB == null) {
                    roomDB = createDB();
                }
            }
        }
        return roomDB;
    }

    private static RoomDB createDB() {
        // The callback only delegates to super and adds no behaviour. With
        // fallbackToDestructiveMigration, a version change that has no migration drops and
        // recreates the tables, which loses every cached row.
        return Room.databaseBuilder(Utils.getContext(), RoomDB.class, DBName)
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        super.onOpen(db);
                    }
                }).fallbackToDestructiveMigration()
                .build();
    }

    // Room supplies the implementation of this DAO.
    public abstract JsonDao getJsonDao();
}
