/*
 * Implements HomeCardModelDao on the given RoomDatabase. The insert uses a reusable INSERT OR
 * REPLACE adapter. Each of the three deletes has its own shared statement, which is acquired,
 * bound, run in a transaction and released in finally. The two lookups bind their arguments into a
 * pooled query, copy at most the first cursor row into a new HomeCardModelDB and return null when
 * nothing matches. All calls first pass Room's guard against blocking work inside a suspending
 * transaction.
 */
package com.melretec.main.database.dao2;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import com.melretec.main.database.bean.HomeCardModelDB;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeCardModelDao_Impl implements HomeCardModelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HomeCardModelDB> __insertionAdapterOfHomeCardModelDB;

  private final SharedSQLiteStatement __preparedStmtOfDeleteALL;

  // A reusable DELETE statement, one per filter; each call binds fresh arguments before running
  // it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByMall;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByMallAndType;

  public HomeCardModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeCardModelDB = new EntityInsertionAdapter<HomeCardModelDB>(__db) {
      @Override
      public String createQuery() {
        // Since mallNo is the primary key, REPLACE keeps one row per mall: inserting (M1, type a)
        // and then (M1, type b) leaves only the M1 row with type b.
        return "INSERT OR REPLACE INTO `HomeCardModel` (`homeType`,`mallNo`,`listContent`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeCardModelDB value) {
        if (value.homeType == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.homeType);
        }
        if (value.mallNo == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mallNo);
        }
        if (value.listContent == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.listContent);
        }
      }
    };
    this.__preparedStmtOfDeleteALL = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HomeCardModel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByMall = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM HomeCardModel WHERE  mallNo = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByMallAndType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM HomeCardModel WHERE  mallNo = ? AND homeType = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteALL() {
    __db.assertNotSuspendingTransaction();
    // Taken before beginTransaction and returned in finally after endTransaction, so the shared
    // statement is freed whether or not the delete commits.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteALL.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteALL.release(_stmt);
    }
  }

  @Override
  public void deleteByMall(final String mallNo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMall.acquire();
    int _argIndex = 1;
    // A null mallNo binds as NULL, and mallNo = NULL matches nothing in SQL, so the call deletes
    // no rows.
    if (mallNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mallNo);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByMall.release(_stmt);
    }
  }

  @Override
  public void deleteByMallAndType(final String mallNo, final String type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMallAndType.acquire();
    int _argIndex = 1;
    if (mallNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mallNo);
    }
    // Arguments are bound by their position in the SQL text: slot 1 is mallNo and slot 2 is
    // homeType.
    _argIndex = 2;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    __db.beginTransaction();
    try {
      // Removes the mall's row only when its stored homeType equals type; for example, with row
      // (M1, a), the call deleteByMallAndType(M1, b) removes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByMallAndType.release(_stmt);
    }
  }

  @Override
  public HomeCardModelDB getBeanByMall(final String mallNo) {
    final String _sql = "SELECT * FROM HomeCardModel WHERE mallNo = ?";
    // A pooled query with one argument slot, handed back by release() in finally after the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mallNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mallNo);
    }
    // Checked after binding but before the cursor opens, so misuse fails without touching the
    // database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name, so the column order of SELECT * does not matter; a
      // missing column throws.
      final int _cursorIndexOfHomeType = CursorUtil.getColumnIndexOrThrow(_cursor, "homeType");
      final int _cursorIndexOfMallNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mallNo");
      final int _cursorIndexOfListContent = CursorUtil.getColumnIndexOrThrow(_cursor, "listContent");
      final HomeCardModelDB _result;
      // The SQL has no LIMIT, but only the first row is copied. The primary key on mallNo keeps
      // matches to one row, and no match returns null.
      if (_cursor.moveToFirst()) {
        _result = new HomeCardModelDB();
        if (_cursor.isNull(_cursorIndexOfHomeType)) {
          _result.homeType = null;
        } else {
          _result.homeType = _cursor.getString(_cursorIndexOfHomeType);
        }
        if (_cursor.isNull(_cursorIndexOfMallNo)) {
          _result.mallNo = null;
        } else {
          _result.mallNo = _cursor.getString(_cursorIndexOfMallNo);
        }
        if (_cursor.isNull(_cursorIndexOfListContent)) {
          _result.listContent = null;
        } else {
          _result.listContent = _cursor.getString(_cursorIndexOfListContent);
        }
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
  public HomeCardModelDB getBeanByMallAndType(final String mallNo, final String type) {
    final String _sql = "SELECT * FROM HomeCardModel WHERE mallNo = ? AND homeType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (mallNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mallNo);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHomeType = CursorUtil.getColumnIndexOrThrow(_cursor, "homeType");
      final int _cursorIndexOfMallNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mallNo");
      final int _cursorIndexOfListContent = CursorUtil.getColumnIndexOrThrow(_cursor, "listContent");
      final HomeCardModelDB _result;
      // Returns null both when the mall has no row and when its row holds a different homeType.
      if (_cursor.moveToFirst()) {
        _result = new HomeCardModelDB();
        if (_cursor.isNull(_cursorIndexOfHomeType)) {
          _result.homeType = null;
        } else {
          _result.homeType = _cursor.getString(_cursorIndexOfHomeType);
        }
        if (_cursor.isNull(_cursorIndexOfMallNo)) {
          _result.mallNo = null;
        } else {
          _result.mallNo = _cursor.getString(_cursorIndexOfMallNo);
        }
        if (_cursor.isNull(_cursorIndexOfListContent)) {
          _result.listContent = null;
        } else {
          _result.listContent = _cursor.getString(_cursorIndexOfListContent);
        }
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
  public Long insert(final HomeCardModelDB location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row id SQLite reports for the written row, which is the replacing row when the mall
      // already had one.
      long _result = __insertionAdapterOfHomeCardModelDB.insertAndReturnId(location);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
