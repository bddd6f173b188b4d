/*
 * Room data-access implementation for saved comment drafts in the `CommentCacheModel` table. The
 * constructor builds one insert adapter, one delete adapter and one reusable delete-all statement,
 * and every method reuses them against the same `RoomDatabase`. Each write runs inside its own
 * transaction, so it commits only when `setTransactionSuccessful` is reached. The entity's
 * `timestamp` field is stored in the `_id` column. That column is the key for deletes and for the
 * id returned on insert.
 */
package com.melretec.comment.database.dao2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melretec.comment.model.CommentCacheModel;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommentCacheModelDao_Impl implements CommentCacheModelDao {
  // Database shared by all four methods and by the three adapters built over it.
  private final RoomDatabase __db;

  // Used by both `insert` and `insertList`, so the two write the same columns the same way.
  private final EntityInsertionAdapter<CommentCacheModel> __insertionAdapterOfCommentCacheModel;

  private final EntityDeletionOrUpdateAdapter<CommentCacheModel> __deletionAdapterOfCommentCacheModel;

  // One compiled statement reused across calls: it is taken with `acquire` and must be given back
  // with `release`.
  private final SharedSQLiteStatement __preparedStmtOfDeleteALL;

  public CommentCacheModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommentCacheModel = new EntityInsertionAdapter<CommentCacheModel>(__db) {
      @Override
      public String createQuery() {
        // On a conflict the existing row is replaced, so saving a draft with the same key
        // overwrites it rather than failing.
        return "INSERT OR REPLACE INTO `CommentCacheModel` (`content`,`bizId`,`type`,`_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommentCacheModel value) {
        // Null fields are bound with `bindNull` because Android's `bindString` throws
        // `IllegalArgumentException` on a null value.
        if (value.content == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.content);
        }
        if (value.bizId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.bizId);
        }
        if (value.type == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.type);
        }
        if (value.timestamp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.timestamp);
        }
      }
    };
    this.__deletionAdapterOfCommentCacheModel = new EntityDeletionOrUpdateAdapter<CommentCacheModel>(__db) {
      @Override
      public String createQuery() {
        // The deletion key is `_id`, which is filled from the entity's `timestamp` field.
        return "DELETE FROM `CommentCacheModel` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommentCacheModel value) {
        // A null `timestamp` binds NULL, and `_id = NULL` is never true in SQL, so that delete
        // removes no rows.
        if (value.timestamp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.timestamp);
        }
      }
    };
    this.__preparedStmtOfDeleteALL = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM CommentCacheModel";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteALL() {
    this.__db.assertNotSuspendingTransaction();
    // The statement is released in `finally` after the transaction ends, so it goes back for reuse
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteALL.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // If an exception skips this line, `endTransaction` rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteALL.release(_stmt);
    }
  }

  @Override
  public void deleteByModel(final CommentCacheModel modelDB) {
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from `handle` is ignored, so deleting a row that is not there is
      // silent.
      __deletionAdapterOfCommentCacheModel.handle(modelDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CommentCacheModel getBeanByTypeAndBiz(final String type, final String bizId) {
    final String _sql = "SELECT * FROM CommentCacheModel WHERE type= ? AND bizId = ? LIMIT 1";
    // Pooled query object with two arguments; it is returned to the pool by `release` in the
    // `finally` block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null `type` binds NULL. Because `type = NULL` never matches, that lookup always returns
    // null.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (bizId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bizId);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // `getColumnIndexOrThrow` fails if the table lacks a column, instead of reading from index
      // -1.
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfBizId = CursorUtil.getColumnIndexOrThrow(_cursor, "bizId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // The `_id` column is read back into `timestamp`, mirroring how insert binds it.
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final CommentCacheModel _result;
      // `LIMIT 1` means at most one row. When there is none, `moveToFirst` is false and the method
      // returns null.
      if(_cursor.moveToFirst()) {
        _result = new CommentCacheModel();
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.content = null;
        } else {
          _result.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfBizId)) {
          _result.bizId = null;
        } else {
          _result.bizId = _cursor.getString(_cursorIndexOfBizId);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _result.timestamp = null;
        } else {
          _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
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
  public Long insert(final CommentCacheModel CommentCacheModel) {
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row, boxed into `Long`.
      long _result = __insertionAdapterOfCommentCacheModel.insertAndReturnId(CommentCacheModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<CommentCacheModel> CommentCacheModels) {
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Yields one id per entity, in list order. The whole list shares one transaction, so a
      // failure on any item rolls back all of them.
      List<Long> _result = __insertionAdapterOfCommentCacheModel.insertAndReturnIdsList(CommentCacheModels);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
