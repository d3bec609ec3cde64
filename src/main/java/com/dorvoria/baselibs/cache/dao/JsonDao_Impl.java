/*
 * Implements JsonDao against the viewJson table using prepared statements. The constructor builds
 * four adapters that bind the tag, createTime and json columns of a JsonEntity, and each write
 * method runs its adapter inside a transaction. getJsonByTag runs a one-parameter query and maps
 * the first row back into a JsonEntity, returning null when no row matches. Delete and update find
 * their row by tag.
 */
package com.dorvoria.baselibs.cache.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvoria.baselibs.entity.JsonEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JsonDao_Impl implements JsonDao {
  // The database passed to the constructor; every statement and transaction in this class runs on
  // it.
  private final RoomDatabase __db;

  // Used by insertItem. Its INSERT OR REPLACE overwrites a row that already has the same key.
  private final EntityInsertionAdapter<JsonEntity> __insertionAdapterOfJsonEntity;

  // Used by insertItems. Its INSERT OR ABORT makes a key conflict throw instead of overwriting.
  private final EntityInsertionAdapter<JsonEntity> __insertionAdapterOfJsonEntity_1;

  // Deletes by tag alone, so the other fields of the entity passed in are ignored.
  private final EntityDeletionOrUpdateAdapter<JsonEntity> __deletionAdapterOfJsonEntity;

  // Used by updateItem; the SET and WHERE clauses are both bound from the same entity.
  private final EntityDeletionOrUpdateAdapter<JsonEntity> __updateAdapterOfJsonEntity;

  public JsonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJsonEntity = new EntityInsertionAdapter<JsonEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `viewJson` (`tag`,`createTime`,`json`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JsonEntity value) {
        // Positions 1 to 3 follow the column order in the query. A null field is bound as SQL NULL
        // rather than passed to bindString.
        if (value.getTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTag());
        }
        // getTime feeds the createTime column.
        if (value.getTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTime());
        }
        if (value.getJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJson());
        }
      }
    };
    this.__insertionAdapterOfJsonEntity_1 = new EntityInsertionAdapter<JsonEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `viewJson` (`tag`,`createTime`,`json`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JsonEntity value) {
        if (value.getTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTag());
        }
        if (value.getTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTime());
        }
        if (value.getJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJson());
        }
      }
    };
    this.__deletionAdapterOfJsonEntity = new EntityDeletionOrUpdateAdapter<JsonEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `viewJson` WHERE `tag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JsonEntity value) {
        // Only the tag is bound, to the single placeholder in the WHERE clause.
        if (value.getTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTag());
        }
      }
    };
    this.__updateAdapterOfJsonEntity = new EntityDeletionOrUpdateAdapter<JsonEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `viewJson` SET `tag` = ?,`createTime` = ?,`json` = ? WHERE `tag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JsonEntity value) {
        if (value.getTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTag());
        }
        if (value.getTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTime());
        }
        if (value.getJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJson());
        }
        // The tag is bound twice: position 1 is the new value and position 4 selects the row. Both
        // come from getTag, so the key never changes. For tag "home" the statement becomes SET
        // tag='home' … WHERE tag='home', and it changes nothing if no such row exists.
        if (value.getTag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTag());
        }
      }
    };
  }

  @Override
  public void insertItem(final JsonEntity t) {
    // A Room check run before opening a blocking transaction on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the insert did not throw. endTransaction in
      // finally then commits, or rolls back if the flag was never set.
      __insertionAdapterOfJsonEntity.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(final List<JsonEntity> t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction. If any item aborts on a conflict, the exception
      // skips setTransactionSuccessful, so the rows inserted earlier from the same list are rolled
      // back too.
      __insertionAdapterOfJsonEntity_1.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final JsonEntity t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A tag that matches no row deletes nothing; the affected-row count from handle is
      // discarded.
      __deletionAdapterOfJsonEntity.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItem(final JsonEntity t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an entity whose tag matches no row updates nothing and raises no error.
      __updateAdapterOfJsonEntity.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public JsonEntity getJsonByTag(final String tag) {
    // The @Query text with the named :tag parameter turned into a positional placeholder.
    final String _sql = "SELECT * FROM viewJson WHERE tag=?";
    // A pooled statement sized for one argument; it is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tag is bound as NULL, and tag = NULL is never true in SQL, so the method then returns
    // null.
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name and throws if the column is missing from the
      // result.
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final JsonEntity _result;
      // Only the first row is read; any further rows that match are ignored, and an empty result
      // gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        // The constructor arguments follow the order tag, createTime, json.
        _result = new JsonEntity(_tmpTag,_tmpTime,_tmpJson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // An empty list, since every column is a plain string and needs no type converter.
    return Collections.emptyList();
  }
}
