/*
 * Room-style data access for the PromotionModel table. An insertion adapter writes entities with
 * INSERT OR REPLACE, a shared DELETE statement clears the table, and getList reads every row back
 * into new PromotionModel objects. Every method works on the one RoomDatabase passed to the
 * constructor and first checks that it is not inside a suspending transaction. Each write runs in
 * its own transaction, so a failure is rolled back. The bind positions must follow the INSERT
 * column list, and the names read in getList must match those columns.
 */
package com.melretec.main.database.dao2;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.melretec.main.model.PromotionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PromotionModelDao_Impl implements PromotionModelDao {
  /**
   * The database shared by the adapter, the delete statement and every query; each transaction
   * here is opened and closed on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by both insert and insertList.
   */
  private final EntityInsertionAdapter<PromotionModel> __insertionAdapterOfPromotionModel;

  /**
   * A compiled DELETE reused across calls; each acquire must be paired with a release so the
   * statement goes back to its pool.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteALL;

  public PromotionModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPromotionModel = new EntityInsertionAdapter<PromotionModel>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes on a unique or primary key replaces the old row
        // instead of failing. nullif(?, 0) stores a bound autoDBid of 0 as NULL, while 7 is stored
        // as 7.
        return "INSERT OR REPLACE INTO `PromotionModel` (`promotionBrowseCount`,`autoDBid`,`promotionId`,`promotionPic`,`promotionSubtitle`,`promotionTitle`,`promotionUrl`,`content`,`timestamp`,`pageNum`,`pages`,`total`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PromotionModel value) {
        // Positions 1 to 12 follow the column list in createQuery. Each nullable string field is
        // checked so that a null value is stored as SQL NULL.
        if (value.promotionBrowseCount == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.promotionBrowseCount);
        }
        // Always bound as a long, even when it is 0, because the nullif in the SQL does the zero
        // check.
        stmt.bindLong(2, value.autoDBid);
        if (value.promotionId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.promotionId);
        }
        if (value.promotionPic == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.promotionPic);
        }
        if (value.promotionSubtitle == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.promotionSubtitle);
        }
        if (value.promotionTitle == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.promotionTitle);
        }
        if (value.promotionUrl == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.promotionUrl);
        }
        // Content, timestamp and the paging fields are read through getters, not public fields.
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        stmt.bindLong(9, value.getTimestamp());
        stmt.bindLong(10, value.getPageNum());
        stmt.bindLong(11, value.getPages());
        stmt.bindLong(12, value.getTotal());
      }
    };
    this.__preparedStmtOfDeleteALL = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PromotionModel";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, since every column maps to a String or numeric field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteALL() {
    // Throws if called from inside a suspending transaction, which this blocking call cannot join.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteALL.acquire();
    // The delete runs in its own transaction. Without setTransactionSuccessful, the endTransaction
    // in finally rolls it back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Both steps run on success or exception; the statement is released only after the
      // transaction has closed.
      __db.endTransaction();
      __preparedStmtOfDeleteALL.release(_stmt);
    }
  }

  @Override
  public List<PromotionModel> getList() {
    final String _sql = "SELECT * FROM PromotionModel ";
    // Takes zero bind arguments because the SQL has no placeholders; the pooled query is released
    // in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly, without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name before the loop, so the physical column order
      // does not matter.
      final int _cursorIndexOfPromotionBrowseCount = CursorUtil.getColumnIndex(_cursor, "promotionBrowseCount");
      final int _cursorIndexOfAutoDBid = CursorUtil.getColumnIndex(_cursor, "autoDBid");
      final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndex(_cursor, "promotionId");
      final int _cursorIndexOfPromotionPic = CursorUtil.getColumnIndex(_cursor, "promotionPic");
      final int _cursorIndexOfPromotionSubtitle = CursorUtil.getColumnIndex(_cursor, "promotionSubtitle");
      final int _cursorIndexOfPromotionTitle = CursorUtil.getColumnIndex(_cursor, "promotionTitle");
      final int _cursorIndexOfPromotionUrl = CursorUtil.getColumnIndex(_cursor, "promotionUrl");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndex(_cursor, "content");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
      final int _cursorIndexOfPageNum = CursorUtil.getColumnIndex(_cursor, "pageNum");
      final int _cursorIndexOfPages = CursorUtil.getColumnIndex(_cursor, "pages");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndex(_cursor, "total");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<PromotionModel> _result = new ArrayList<PromotionModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PromotionModel _item;
        // Each row gets a fresh object. String columns holding SQL NULL stay null, and numeric
        // columns are read with getLong or getInt.
        _item = new PromotionModel();
        if (_cursor.isNull(_cursorIndexOfPromotionBrowseCount)) {
          _item.promotionBrowseCount = null;
        } else {
          _item.promotionBrowseCount = _cursor.getString(_cursorIndexOfPromotionBrowseCount);
        }
        _item.autoDBid = _cursor.getLong(_cursorIndexOfAutoDBid);
        if (_cursor.isNull(_cursorIndexOfPromotionId)) {
          _item.promotionId = null;
        } else {
          _item.promotionId = _cursor.getString(_cursorIndexOfPromotionId);
        }
        if (_cursor.isNull(_cursorIndexOfPromotionPic)) {
          _item.promotionPic = null;
        } else {
          _item.promotionPic = _cursor.getString(_cursorIndexOfPromotionPic);
        }
        if (_cursor.isNull(_cursorIndexOfPromotionSubtitle)) {
          _item.promotionSubtitle = null;
        } else {
          _item.promotionSubtitle = _cursor.getString(_cursorIndexOfPromotionSubtitle);
        }
        if (_cursor.isNull(_cursorIndexOfPromotionTitle)) {
          _item.promotionTitle = null;
        } else {
          _item.promotionTitle = _cursor.getString(_cursorIndexOfPromotionTitle);
        }
        if (_cursor.isNull(_cursorIndexOfPromotionUrl)) {
          _item.promotionUrl = null;
        } else {
          _item.promotionUrl = _cursor.getString(_cursorIndexOfPromotionUrl);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        // Content, timestamp and the paging values are read into locals first, then set through
        // setters.
        _item.setContent(_tmpContent);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final int _tmpPageNum;
        _tmpPageNum = _cursor.getInt(_cursorIndexOfPageNum);
        _item.setPageNum(_tmpPageNum);
        final int _tmpPages;
        _tmpPages = _cursor.getInt(_cursorIndexOfPages);
        _item.setPages(_tmpPages);
        final int _tmpTotal;
        _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long insert(final PromotionModel bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row id reported for the written row, boxed into the Long result.
      long _result = __insertionAdapterOfPromotionModel.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<PromotionModel> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes every element in one transaction and returns their row ids in list order. If any
      // insert throws, none of them is committed.
      List<Long> _result = __insertionAdapterOfPromotionModel.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
