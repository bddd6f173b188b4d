/*
 * Stores module rows of an auto id, module id, code and name. The constructor prepares one
 * replacing insert and two shared deletes, one filtered by module id and one clearing the table.
 * Each write runs inside a transaction that is rolled back if the statement throws. Both reads
 * bind their arguments into a pooled query, look up column positions by name and copy every
 * matching row into a new ModuleModel, returning an empty list when nothing matches.
 */
package com.melretec.basecommonlib.database.dao2;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.melretec.basecommonlib.model.ModuleModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ModuleModelDao_Impl implements ModuleModelDao {
  private final RoomDatabase __db;

  /**
   * Shared by insert and insertList; its bind order follows the four columns in createQuery.
   */
  private final EntityInsertionAdapter<ModuleModel> __insertionAdapterOfModuleModel;

  /**
   * Reused compiled DELETE filtered by module id, borrowed with acquire and returned with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByModuleId;

  /**
   * Reused compiled DELETE with no WHERE clause, so running it empties the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteALL;

  public ModuleModelDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfModuleModel = new EntityInsertionAdapter<ModuleModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns a bound autoDBid of 0 into NULL, so an entity whose id is still 0 is
        // written with no explicit key. A nonzero id instead replaces the row that already has it.
        return "INSERT OR REPLACE INTO `ModuleModel` (`autoDBid`,`moduldeId`,`code`,`name`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ModuleModel entity) {
        // autoDBid and moduldeId are primitives bound with bindLong and need no null check; only
        // code and name can be NULL.
        statement.bindLong(1, entity.autoDBid);
        statement.bindLong(2, entity.moduldeId);
        if (entity.code == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.code);
        }
        if (entity.name == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.name);
        }
      }
    };
    this.__preparedStmtOfDeleteByModuleId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE  FROM ModuleModel WHERE moduldeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteALL = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE  FROM ModuleModel";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Long insert(final ModuleModel bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfModuleModel.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<ModuleModel> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failing row also rolls back the rows written
      // before it; ids come back in list order.
      final List<Long> _result = __insertionAdapterOfModuleModel.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByModuleId(final int moduleId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByModuleId.acquire();
    int _argIndex = 1;
    // The int module id is widened to a long for binding.
    _stmt.bindLong(_argIndex, moduleId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByModuleId.release(_stmt);
    }
  }

  @Override
  public void deleteALL() {
    __db.assertNotSuspendingTransaction();
    // Nothing is bound because this statement has no placeholders.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteALL.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row of ModuleModel, and the returned count is dropped.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteALL.release(_stmt);
    }
  }

  @Override
  public List<ModuleModel> getListByModuleId(final int moduleId) {
    final String _sql = "SELECT * FROM ModuleModel WHERE moduldeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, moduleId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAutoDBid = CursorUtil.getColumnIndexOrThrow(_cursor, "autoDBid");
      final int _cursorIndexOfModuldeId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduldeId");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Sized to the match count, so an unknown module id gives an empty list.
      final List<ModuleModel> _result = new ArrayList<ModuleModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ModuleModel _item;
        _item = new ModuleModel();
        // Primitive columns are read without a NULL check because their fields cannot hold null.
        _item.autoDBid = _cursor.getLong(_cursorIndexOfAutoDBid);
        _item.moduldeId = _cursor.getInt(_cursorIndexOfModuldeId);
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _item.code = null;
        } else {
          _item.code = _cursor.getString(_cursorIndexOfCode);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Freed in finally so neither the cursor nor the pooled query leaks when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ModuleModel> getListByModuleIdAndCode(final int moduleId, final String code) {
    final String _sql = "SELECT * FROM ModuleModel WHERE moduldeId = ? AND code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, moduleId);
    _argIndex = 2;
    // A null code binds NULL, which = never matches, so the result is then empty whatever the
    // module id.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAutoDBid = CursorUtil.getColumnIndexOrThrow(_cursor, "autoDBid");
      final int _cursorIndexOfModuldeId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduldeId");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<ModuleModel> _result = new ArrayList<ModuleModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ModuleModel _item;
        _item = new ModuleModel();
        _item.autoDBid = _cursor.getLong(_cursorIndexOfAutoDBid);
        _item.moduldeId = _cursor.getInt(_cursorIndexOfModuldeId);
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _item.code = null;
        } else {
          _item.code = _cursor.getString(_cursorIndexOfCode);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
