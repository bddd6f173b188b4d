/*
 * Stores three-column rows of mall number, tab type and feed content. The constructor prepares a
 * replacing insert and a shared delete matched on tab type and mall number. insert and
 * deleteByType wrap their statement in a transaction that rolls back if it throws. getBeanByType
 * runs a pooled query with both keys bound and maps at most the first matching row, returning null
 * when nothing matches.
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
import com.melretec.basecommonlib.database.bean.FeedsInfoModelDB;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class FeedsInfoModelDao_Impl implements FeedsInfoModelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FeedsInfoModelDB> __insertionAdapterOfFeedsInfoModelDB;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  public FeedsInfoModelDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedsInfoModelDB = new EntityInsertionAdapter<FeedsInfoModelDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE lets a new feed for an existing key overwrite the stored row instead of
        // failing with a constraint error.
        return "INSERT OR REPLACE INTO `FeedsInfoModel` (`mallNo`,`tabType`,`feedListContent`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FeedsInfoModelDB entity) {
        // Bind positions 1 to 3 follow mallNo, tabType and feedListContent as listed in the
        // insert; null fields become SQL NULL.
        if (entity.mallNo == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.mallNo);
        }
        if (entity.tabType == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.tabType);
        }
        if (entity.feedListContent == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.feedListContent);
        }
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Arguments bind in text order: tabType is position 1 and mallNo position 2, the reverse
        // of the insert's column order.
        final String _query = "DELETE  FROM FeedsInfoModel WHERE tabType = ? AND mallNo = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Long insert(final FeedsInfoModelDB bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfFeedsInfoModelDB.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByType(final String tabType, final String mallNo) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the finally block so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    int _argIndex = 1;
    if (tabType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tabType);
    }
    _argIndex = 2;
    // A null key binds NULL, which = never matches, so nothing is deleted.
    if (mallNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mallNo);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded because the method returns void.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  @Override
  public FeedsInfoModelDB getBeanByType(final String tabType, final String mallNo) {
    final String _sql = "SELECT * FROM FeedsInfoModel WHERE tabType = ? AND mallNo = ?";
    // Two argument slots, one for each key bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tabType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tabType);
    }
    _argIndex = 2;
    if (mallNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mallNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMallNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mallNo");
      final int _cursorIndexOfTabType = CursorUtil.getColumnIndexOrThrow(_cursor, "tabType");
      final int _cursorIndexOfFeedListContent = CursorUtil.getColumnIndexOrThrow(_cursor, "feedListContent");
      final FeedsInfoModelDB _result;
      // Only the first row is read, so if several rows share both keys the rest are ignored; no
      // row at all yields null.
      if (_cursor.moveToFirst()) {
        _result = new FeedsInfoModelDB();
        if (_cursor.isNull(_cursorIndexOfMallNo)) {
          _result.mallNo = null;
        } else {
          _result.mallNo = _cursor.getString(_cursorIndexOfMallNo);
        }
        if (_cursor.isNull(_cursorIndexOfTabType)) {
          _result.tabType = null;
        } else {
          _result.tabType = _cursor.getString(_cursorIndexOfTabType);
        }
        if (_cursor.isNull(_cursorIndexOfFeedListContent)) {
          _result.feedListContent = null;
        } else {
          _result.feedListContent = _cursor.getString(_cursorIndexOfFeedListContent);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and pooled query are freed in finally, also when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
