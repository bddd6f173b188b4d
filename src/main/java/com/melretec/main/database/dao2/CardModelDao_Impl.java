/*
 * Implements CardModelDao against the RoomDatabase passed to the constructor. Writes go through a
 * reusable insert adapter or a shared delete statement, and each runs in its own transaction that
 * commits only if the statement finishes without throwing. The read binds the code into a pooled
 * query and copies the first cursor row into a new CardModel. It releases the cursor and the query
 * in finally.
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
import com.melretec.main.model.CardModel;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CardModelDao_Impl implements CardModelDao {
  private final RoomDatabase __db;

  // Binds code and name into INSERT OR REPLACE, so a row that clashes with an existing one on a
  // key overwrites it instead of failing.
  private final EntityInsertionAdapter<CardModel> __insertionAdapterOfCardModel;

  // One compiled DELETE shared by all calls; acquire() hands it out, and release() in finally
  // returns it so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteALL;

  public CardModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardModel = new EntityInsertionAdapter<CardModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CardModel` (`code`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardModel value) {
        if (value.code == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.code);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
      }
    };
    this.__preparedStmtOfDeleteALL = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CardModel";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteALL() {
    // Room rejects this blocking call while a suspending transaction is active, before any
    // statement is taken.
    __db.assertNotSuspendingTransaction();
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
  public CardModel getBeanByCode(final String code) {
    final String _sql = "SELECT * FROM CardModel WHERE code = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code is bound as NULL, and code = NULL never matches in SQL, so a null argument
    // always yields a null result.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the table lacks the column, which exposes a schema mismatch instead of reading
      // the wrong field.
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final CardModel _result;
      // Only the first row is read; an empty result returns null rather than an empty CardModel.
      if (_cursor.moveToFirst()) {
        _result = new CardModel();
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _result.code = null;
        } else {
          _result.code = _cursor.getString(_cursorIndexOfCode);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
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
  public Long insert(final CardModel location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCardModel.insertAndReturnId(location);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<CardModel> locations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a throw on any element rolls back the
      // earlier ones; ids come back in input order.
      List<Long> _result = __insertionAdapterOfCardModel.insertAndReturnIdsList(locations);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
