/*
 * Carries out each EventModelDao query against the shared Room database. Writes go through a
 * reusable insert adapter or a compiled delete statement inside a transaction. Reads run a pooled
 * query whose cursor rows are copied field by field into new EventModel objects. The insert
 * binding and both read loops follow the same twelve-column layout as the table the database class
 * creates, keeping SQL NULL as Java null for the text fields. Every method checks it is not inside
 * a suspending transaction, and each acquired statement or cursor is released in a finally block.
 */
package com.melretec.datastatistics.database.dao2;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.melretec.datastatistics.model.EventModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class EventModelDao_Impl implements EventModelDao {
  /**
   * The database that supplies transactions, compiled statements and queries to every method here.
   */
  private final RoomDatabase __db;

  /**
   * Shared by insert and insertList, so the insert statement is prepared once per DAO and reused.
   */
  private final EntityInsertionAdapter<EventModel> __insertionAdapterOfEventModel;

  /**
   * Reusable DELETE statement. acquire and release must be paired so the cached statement can be
   * handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteALL;

  public EventModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventModel = new EntityInsertionAdapter<EventModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an autoDBid of 0 into NULL so SQLite assigns the next key. For
        // example, an object left at 0 gets a new row, while one read back with autoDBid 7
        // replaces row 7 under INSERT OR REPLACE.
        return "INSERT OR REPLACE INTO `EventModel` (`autoDBid`,`id`,`eventId`,`eventType`,`pageId`,`pageBizId`,`pageBizType`,`bizType`,`bizId`,`mallNo`,`timestamp`,`params`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventModel value) {
        // Parameter positions 1 to 12 follow the column list above. Primitive fields are bound
        // directly, and each text field is bound as NULL when its Java value is null.
        stmt.bindLong(1, value.autoDBid);
        stmt.bindLong(2, value.id);
        if (value.eventId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.eventId);
        }
        if (value.eventType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.eventType);
        }
        if (value.pageId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.pageId);
        }
        if (value.pageBizId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.pageBizId);
        }
        if (value.pageBizType == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.pageBizType);
        }
        if (value.bizType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.bizType);
        }
        if (value.bizId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.bizId);
        }
        if (value.mallNo == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.mallNo);
        }
        stmt.bindLong(11, value.timestamp);
        if (value.params == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.params);
        }
      }
    };
    this.__preparedStmtOfDeleteALL = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM EventModel";
        return _query;
      }
    };
  }

  @Override
  public Long insert(final EventModel eventModel) {
    // The write runs in its own transaction, which commits only if setTransactionSuccessful is
    // reached, so an exception from the insert rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row, which is its autoDBid key.
      final Long _result = __insertionAdapterOfEventModel.insertAndReturnId(eventModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<EventModel> eventModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so a failure midway keeps none of them. The returned ids
      // follow the order of the input list.
      final List<Long> _result = __insertionAdapterOfEventModel.insertAndReturnIdsList(eventModels);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteALL() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and handed back only after the transaction
    // ends, even when the delete throws.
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
  public void deleteByIds(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM EventModel WHERE id IN (");
    // Adds one placeholder per element. Three ids give IN (?,?,?), and an empty list gives IN (),
    // which deletes nothing.
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text depends on the list size, so a fresh statement is compiled on each call instead
    // of being cached.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element is bound as NULL, which never equals any id under IN, so it removes no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(autoDBid) FROM EventModel";
    // Pooled query with no arguments; it must be released after the cursor closes, as the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always yields exactly one row, so the fallback of 0 only covers an unexpected empty
      // cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EventModel> getList() {
    final String _sql = "SELECT * FROM EventModel ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once per query, so the loop does not depend on their order
      // in SELECT *.
      final int _cursorIndexOfAutoDBid = CursorUtil.getColumnIndex(_cursor, "autoDBid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndex(_cursor, "eventId");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndex(_cursor, "eventType");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndex(_cursor, "pageId");
      final int _cursorIndexOfPageBizId = CursorUtil.getColumnIndex(_cursor, "pageBizId");
      final int _cursorIndexOfPageBizType = CursorUtil.getColumnIndex(_cursor, "pageBizType");
      final int _cursorIndexOfBizType = CursorUtil.getColumnIndex(_cursor, "bizType");
      final int _cursorIndexOfBizId = CursorUtil.getColumnIndex(_cursor, "bizId");
      final int _cursorIndexOfMallNo = CursorUtil.getColumnIndex(_cursor, "mallNo");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
      final int _cursorIndexOfParams = CursorUtil.getColumnIndex(_cursor, "params");
      // Sized from the cursor's row count so the list does not grow while filling. An empty table
      // gives an empty list, never null.
      final List<EventModel> _result = new ArrayList<EventModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventModel _item;
        _item = new EventModel();
        // Not-null columns are read straight into primitives. Each TEXT column is checked with
        // isNull first, so SQL NULL stays null instead of going through getString.
        _item.autoDBid = _cursor.getLong(_cursorIndexOfAutoDBid);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _item.eventId = null;
        } else {
          _item.eventId = _cursor.getString(_cursorIndexOfEventId);
        }
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _item.eventType = null;
        } else {
          _item.eventType = _cursor.getString(_cursorIndexOfEventType);
        }
        if (_cursor.isNull(_cursorIndexOfPageId)) {
          _item.pageId = null;
        } else {
          _item.pageId = _cursor.getString(_cursorIndexOfPageId);
        }
        if (_cursor.isNull(_cursorIndexOfPageBizId)) {
          _item.pageBizId = null;
        } else {
          _item.pageBizId = _cursor.getString(_cursorIndexOfPageBizId);
        }
        if (_cursor.isNull(_cursorIndexOfPageBizType)) {
          _item.pageBizType = null;
        } else {
          _item.pageBizType = _cursor.getString(_cursorIndexOfPageBizType);
        }
        if (_cursor.isNull(_cursorIndexOfBizType)) {
          _item.bizType = null;
        } else {
          _item.bizType = _cursor.getString(_cursorIndexOfBizType);
        }
        if (_cursor.isNull(_cursorIndexOfBizId)) {
          _item.bizId = null;
        } else {
          _item.bizId = _cursor.getString(_cursorIndexOfBizId);
        }
        if (_cursor.isNull(_cursorIndexOfMallNo)) {
          _item.mallNo = null;
        } else {
          _item.mallNo = _cursor.getString(_cursorIndexOfMallNo);
        }
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        if (_cursor.isNull(_cursorIndexOfParams)) {
          _item.params = null;
        } else {
          _item.params = _cursor.getString(_cursorIndexOfParams);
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
  public List<EventModel> getListByLimit(final int limit) {
    // The limit is bound as a parameter: 0 returns no rows, and a negative value lets SQLite
    // return every row. Without ORDER BY, which rows come back is left to SQLite.
    final String _sql = "SELECT * FROM EventModel LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAutoDBid = CursorUtil.getColumnIndex(_cursor, "autoDBid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndex(_cursor, "eventId");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndex(_cursor, "eventType");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndex(_cursor, "pageId");
      final int _cursorIndexOfPageBizId = CursorUtil.getColumnIndex(_cursor, "pageBizId");
      final int _cursorIndexOfPageBizType = CursorUtil.getColumnIndex(_cursor, "pageBizType");
      final int _cursorIndexOfBizType = CursorUtil.getColumnIndex(_cursor, "bizType");
      final int _cursorIndexOfBizId = CursorUtil.getColumnIndex(_cursor, "bizId");
      final int _cursorIndexOfMallNo = CursorUtil.getColumnIndex(_cursor, "mallNo");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
      final int _cursorIndexOfParams = CursorUtil.getColumnIndex(_cursor, "params");
      final List<EventModel> _result = new ArrayList<EventModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventModel _item;
        // Same field mapping as getList; both loops must change together whenever a column is
        // added or renamed.
        _item = new EventModel();
        _item.autoDBid = _cursor.getLong(_cursorIndexOfAutoDBid);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _item.eventId = null;
        } else {
          _item.eventId = _cursor.getString(_cursorIndexOfEventId);
        }
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _item.eventType = null;
        } else {
          _item.eventType = _cursor.getString(_cursorIndexOfEventType);
        }
        if (_cursor.isNull(_cursorIndexOfPageId)) {
          _item.pageId = null;
        } else {
          _item.pageId = _cursor.getString(_cursorIndexOfPageId);
        }
        if (_cursor.isNull(_cursorIndexOfPageBizId)) {
          _item.pageBizId = null;
        } else {
          _item.pageBizId = _cursor.getString(_cursorIndexOfPageBizId);
        }
        if (_cursor.isNull(_cursorIndexOfPageBizType)) {
          _item.pageBizType = null;
        } else {
          _item.pageBizType = _cursor.getString(_cursorIndexOfPageBizType);
        }
        if (_cursor.isNull(_cursorIndexOfBizType)) {
          _item.bizType = null;
        } else {
          _item.bizType = _cursor.getString(_cursorIndexOfBizType);
        }
        if (_cursor.isNull(_cursorIndexOfBizId)) {
          _item.bizId = null;
        } else {
          _item.bizId = _cursor.getString(_cursorIndexOfBizId);
        }
        if (_cursor.isNull(_cursorIndexOfMallNo)) {
          _item.mallNo = null;
        } else {
          _item.mallNo = _cursor.getString(_cursorIndexOfMallNo);
        }
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        if (_cursor.isNull(_cursorIndexOfParams)) {
          _item.params = null;
        } else {
          _item.params = _cursor.getString(_cursorIndexOfParams);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Room asks for this through the database class; the empty list means the DAO needs no type
    // converters.
    return Collections.emptyList();
  }
}
