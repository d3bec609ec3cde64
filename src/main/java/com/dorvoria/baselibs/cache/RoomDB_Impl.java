/*
 * Builds the SQLite layer behind RoomDB: an open helper whose delegate creates, drops, validates
 * and opens the single viewJson table at schema version 1, an invalidation tracker watching that
 * table, and a JsonDao created on first use. Room calls createOpenHelper and
 * createInvalidationTracker while building the database; when the file opens, onOpen stores it and
 * starts change tracking before the registered callbacks run. The DAO then runs its queries
 * through this object.
 */
package com.dorvoria.baselibs.cache;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorvoria.baselibs.cache.dao.JsonDao;
import com.dorvoria.baselibs.cache.dao.JsonDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of RoomDB, written in the form room-compiler generates (the processor is
 * not run: it would generate the checked-in JsonDao_Impl a second time).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDB_Impl extends RoomDB {
  // volatile so the double-checked creation in getJsonDao publishes a fully built DAO to other
  // threads.
  private volatile JsonDao _jsonDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version; a stored file of another version goes through Room's migration
    // handling, which may end in dropAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // tag is the primary key, so there is one row per tag; createTime and json may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `viewJson` (`tag` TEXT NOT NULL, `createTime` TEXT, `json` TEXT, PRIMARY KEY(`tag`))");
        // The master table holds the identity hash that Room compares on later opens to detect a
        // schema changed without a version bump.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d2c4a1e7b3f9e0c8a6d4b2f1e0c9a87')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `viewJson`");
        // The callback list is read into a local once, so the null check and the loop see the same
        // list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored first so queries through this object find it, then change
        // tracking is set up before user callbacks run.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Room's standard pre-migration step; it removes triggers Room made for full-text tables,
        // and this schema creates none.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The expected table as the entity defines it: tag TEXT not null at primary-key position
        // 1, the other two nullable at position 0, meaning not in the key.
        final HashMap<String, TableInfo.Column> _columnsViewJson = new HashMap<String, TableInfo.Column>(3);
        _columnsViewJson.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewJson.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewJson.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysViewJson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesViewJson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoViewJson = new TableInfo("viewJson", _columnsViewJson, _foreignKeysViewJson, _indicesViewJson);
        // Reads the real table from the file; any difference in columns, types, nullability, keys
        // or indices fails validation, with both descriptions in the message.
        final TableInfo _existingViewJson = TableInfo.read(db, "viewJson");
        if (!_infoViewJson.equals(_existingViewJson)) {
          return new RoomOpenHelper.ValidationResult(false, "viewJson(com.dorvoria.baselibs.entity.JsonEntity).\n"
                  + " Expected:\n" + _infoViewJson + "\n"
                  + " Found:\n" + _existingViewJson);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d2c4a1e7b3f9e0c8a6d4b2f1e0c9a87", "a8c1f0e2d4b6c8e0f2a4c6e8d0b2f4a6");
    // The factory from the configuration builds the helper with this callback and the configured
    // file name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, only viewJson is watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "viewJson");
  }

  @Override
  public void clearAllTables() {
    // Room's check rejects calls on the main thread unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the delete throws, the finally block still ends the transaction, then checkpoints and
      // vacuums.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `viewJson`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint copies the log into the main file; VACUUM, which SQLite refuses
      // inside a transaction, then shrinks it, and is skipped while an outer transaction is still
      // open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // JsonDao_Impl reports the type converters it needs, so Room can check they were supplied.
    _typeConvertersMap.put(JsonDao.class, JsonDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public JsonDao getJsonDao() {
    // Fast path without locking; the second null check inside the lock stops two threads from each
    // making a DAO.
    if (_jsonDao != null) {
      return _jsonDao;
    } else {
      synchronized(this) {
        if(_jsonDao == null) {
          _jsonDao = new JsonDao_Impl(this);
        }
        return _jsonDao;
      }
    }
  }
}
