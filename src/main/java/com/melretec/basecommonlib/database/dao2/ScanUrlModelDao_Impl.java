/*
 * Stores rows with a single url column. Inserts bind that one value into a replacing insert inside
 * a transaction that rolls back if it throws. getBeanByUrl binds the url into a pooled query
 * limited to one row. It builds a ScanUrlModel through its constructor, or returns null when no
 * row matches.
 */
package com.melretec.basecommonlib.database.dao2;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.melretec.basecommonlib.model.ScanUrlModel;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ScanUrlModelDao_Impl implements ScanUrlModelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ScanUrlModel> __insertionAdapterOfScanUrlModel;

  public ScanUrlModelDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScanUrlModel = new EntityInsertionAdapter<ScanUrlModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes inserting an already stored url replace that row instead of raising a
        // constraint error.
        return "INSERT OR REPLACE INTO `ScanUrlModel` (`url`) VALUES (?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ScanUrlModel entity) {
        if (entity.url == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.url);
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Long insert(final ScanUrlModel bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfScanUrlModel.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<ScanUrlModel> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, and ids are returned in list order.
      final List<Long> _result = __insertionAdapterOfScanUrlModel.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ScanUrlModel getBeanByUrl(final String url) {
    final String _sql = "SELECT * FROM ScanUrlModel WHERE url = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds NULL, which = never matches, so the method then returns null.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final ScanUrlModel _result;
      // With LIMIT 1 at most one row comes back, so moveToFirst alone decides between a model and
      // null.
      if (_cursor.moveToFirst()) {
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // Built through the one-argument constructor, unlike the other models, which are filled
        // field by field.
        _result = new ScanUrlModel(_tmpUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
