/*
 * Room implementation of AreaModelDao. Writes go through one EntityInsertionAdapter inside a
 * transaction. Each read takes a pooled RoomSQLiteQuery, runs it with DBUtil.query, maps columns
 * by name into AreaModel objects, and frees the cursor and statement in a finally block. Every
 * method first asserts that no suspending transaction is active.
 */
package com.melretec.basecommonlib.database.dao2;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.melretec.basecommonlib.model.AreaModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AreaModelDao_Impl implements AreaModelDao {
  // Database that every statement and transaction in this class runs against.
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE and rebinds it for each entity.
  private final EntityInsertionAdapter<AreaModel> __insertionAdapterOfAreaModel;

  public AreaModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAreaModel = new EntityInsertionAdapter<AreaModel>(__db) {
      @Override
      public String createQuery() {
        // This column order (id, code, name, zip, pid) fixes the bind indexes below. It differs
        // from the positional order DaoExternalDB reads, but the reads in this class look columns
        // up by name, so the difference does not matter here.
        return "INSERT OR REPLACE INTO `AreaModel` (`id`,`code`,`name`,`zip`,`pid`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaModel value) {
        // Bind indexes are 1-based and follow the column list. For example, an AreaModel with id
        // 5, code 110000 and name null binds 5, 110000 and NULL, then zip and pid.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.code);
        // name is the only reference field, so it is the only one that needs a null check; the int
        // fields always bind as long.
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.zip);
        stmt.bindLong(5, value.pid);
      }
    };
  }

  @Override
  public Long insert(final AreaModel bean) {
    __db.assertNotSuspendingTransaction();
    // The transaction is marked successful only after the insert returns, so an exception leaves
    // endTransaction to roll it back.
    __db.beginTransaction();
    try {
      // With REPLACE, a row that conflicts on a key is removed before the new one is inserted; the
      // value returned is the new row id.
      long _result = __insertionAdapterOfAreaModel.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<AreaModel> bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements are written in one transaction, so if any insert throws, none of them are
      // kept.
      List<Long> _result = __insertionAdapterOfAreaModel.insertAndReturnIdsList(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AreaModel getBeanByName(final String name) {
    final String _sql = "SELECT * FROM AreaModel WHERE name = ? LIMIT 1";
    // Borrowed from Room's statement pool with one argument slot; release() in the finally block
    // hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null name binds SQL NULL. Because name = NULL is never true, the method then returns null.
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means there is no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name, so the SELECT * column order does not matter. A missing
      // column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final AreaModel _result;
      // Only the first row is read, and LIMIT 1 means there is at most one.
      if(_cursor.moveToFirst()) {
        _result = new AreaModel();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.code = _cursor.getInt(_cursorIndexOfCode);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        _result.zip = _cursor.getInt(_cursorIndexOfZip);
        _result.pid = _cursor.getInt(_cursorIndexOfPid);
      } else {
        // When no row matches, the result is null rather than an empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AreaModel getBeanByCode(final int code) {
    final String _sql = "SELECT * FROM AreaModel WHERE code = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, code);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final AreaModel _result;
      if(_cursor.moveToFirst()) {
        _result = new AreaModel();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.code = _cursor.getInt(_cursorIndexOfCode);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        _result.zip = _cursor.getInt(_cursorIndexOfZip);
        _result.pid = _cursor.getInt(_cursorIndexOfPid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AreaModel> getListByPid(final int pid) {
    final String _sql = "SELECT * FROM AreaModel WHERE pid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, pid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      // Presized to the cursor's row count; each row becomes a fresh AreaModel.
      final List<AreaModel> _result = new ArrayList<AreaModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AreaModel _item;
        _item = new AreaModel();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.code = _cursor.getInt(_cursorIndexOfCode);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        _item.zip = _cursor.getInt(_cursorIndexOfZip);
        _item.pid = _cursor.getInt(_cursorIndexOfPid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every AreaModel field is an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
