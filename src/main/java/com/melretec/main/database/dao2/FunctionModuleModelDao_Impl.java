/*
 * Implements FunctionModuleModelDao on the given RoomDatabase. Inserts bind the four columns into
 * a reusable INSERT OR REPLACE, and the full delete reuses one shared statement. Each write runs
 * in its own transaction that commits only if the statement completes. getListByModuleId binds the
 * id, walks the cursor and builds one FunctionModuleModel per row, then closes the cursor and
 * releases the pooled query in finally.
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
import com.melretec.main.model.FunctionModuleModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FunctionModuleModelDao_Impl implements FunctionModuleModelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FunctionModuleModel> __insertionAdapterOfFunctionModuleModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteALL;

  public FunctionModuleModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFunctionModuleModel = new EntityInsertionAdapter<FunctionModuleModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) means a model whose autoDBid is still 0 is inserted with NULL in that
        // column rather than 0; any other value is written as given.
        return "INSERT OR REPLACE INTO `FunctionModuleModel` (`autoDBid`,`moduleId`,`functionName`,`functionUrl`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FunctionModuleModel value) {
        // autoDBid and moduleId are primitives, so they bind as longs with no null branch.
        stmt.bindLong(1, value.autoDBid);
        stmt.bindLong(2, value.moduleId);
        if (value.functionName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.functionName);
        }
        if (value.functionUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.functionUrl);
        }
      }
    };
    this.__preparedStmtOfDeleteALL = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FunctionModuleModel";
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
    // The shared statement is taken before the transaction begins and handed back in finally after
    // endTransaction, so it is freed even when the delete throws.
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
  public List<FunctionModuleModel> getListByModuleId(final int moduleId) {
    final String _sql = "SELECT * FROM FunctionModuleModel WHERE moduleId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // moduleId is an int and cannot be null, so it always binds as a long; an id with no matching
    // rows gives an empty list, not null.
    _statement.bindLong(_argIndex, moduleId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAutoDBid = CursorUtil.getColumnIndexOrThrow(_cursor, "autoDBid");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfFunctionName = CursorUtil.getColumnIndexOrThrow(_cursor, "functionName");
      final int _cursorIndexOfFunctionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "functionUrl");
      // The list is sized to the row count up front; for example, 3 matching rows give capacity 3,
      // filled in cursor order.
      final List<FunctionModuleModel> _result = new ArrayList<FunctionModuleModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FunctionModuleModel _item;
        _item = new FunctionModuleModel();
        _item.autoDBid = _cursor.getLong(_cursorIndexOfAutoDBid);
        _item.moduleId = _cursor.getInt(_cursorIndexOfModuleId);
        if (_cursor.isNull(_cursorIndexOfFunctionName)) {
          _item.functionName = null;
        } else {
          _item.functionName = _cursor.getString(_cursorIndexOfFunctionName);
        }
        if (_cursor.isNull(_cursorIndexOfFunctionUrl)) {
          _item.functionUrl = null;
        } else {
          _item.functionUrl = _cursor.getString(_cursorIndexOfFunctionUrl);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long insert(final FunctionModuleModel location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the written row, including when REPLACE removed an
      // older row first.
      long _result = __insertionAdapterOfFunctionModuleModel.insertAndReturnId(location);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<FunctionModuleModel> locations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements are written inside one transaction, so a throw on any of them rolls back the
      // earlier ones; the id list follows input order.
      List<Long> _result = __insertionAdapterOfFunctionModuleModel.insertAndReturnIdsList(locations);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
