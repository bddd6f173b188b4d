/*
 * Room implementation of BannerModelDao. Inserts bind thirteen columns through a shared
 * EntityInsertionAdapter inside a transaction. deleteByLocation reuses one compiled DELETE held in
 * a SharedSQLiteStatement. getListByLocation reads rows through a pooled RoomSQLiteQuery and maps
 * each column by name. Every path releases its cursor or statement in a finally block, and every
 * method first asserts that no suspending transaction is active.
 */
package com.melretec.basecommonlib.database.dao2;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.melretec.basecommonlib.model.BannerModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BannerModelDao_Impl implements BannerModelDao {
  // Database that all statements and transactions in this class run against.
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE and binds one BannerModel per call.
  private final EntityInsertionAdapter<BannerModel> __insertionAdapterOfBannerModel;

  // Compiled DELETE reused across calls. Each acquire() must be matched by a release() so the
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByLocation;

  public BannerModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBannerModel = new EntityInsertionAdapter<BannerModel>(__db) {
      @Override
      public String createQuery() {
        // The thirteen listed columns map one to one onto bind indexes 1 to 13 in bind().
        return "INSERT OR REPLACE INTO `BannerModel` (`title`,`shareMessage`,`pictureUrl`,`url`,`location`,`subtitle`,`largeBgColor`,`largePictureUrl`,`bannerId`,`matchBgColor`,`textColor`,`bgCoverColor`,`titleColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each String field binds SQL NULL when it is null, so the column stores NULL instead of
      // failing the bind.
      @Override
      public void bind(SupportSQLiteStatement stmt, BannerModel value) {
        if (value.title == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.title);
        }
        if (value.shareMessage == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.shareMessage);
        }
        if (value.pictureUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pictureUrl);
        }
        if (value.url == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.url);
        }
        if (value.location == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.location);
        }
        if (value.subtitle == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.subtitle);
        }
        if (value.largeBgColor == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.largeBgColor);
        }
        if (value.largePictureUrl == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.largePictureUrl);
        }
        if (value.bannerId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.bannerId);
        }
        // matchBgColor, textColor and bgCoverColor are primitive ints, so they bind as long
        // without a null check. titleColor is a String and still needs one.
        stmt.bindLong(10, value.matchBgColor);
        stmt.bindLong(11, value.textColor);
        stmt.bindLong(12, value.bgCoverColor);
        if (value.titleColor == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.titleColor);
        }
      }
    };
    // Room compiles this DELETE text once, and it is shared by every deleteByLocation call.
    this.__preparedStmtOfDeleteByLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BannerModel WHERE location = ?";
        return _query;
      }
    };
  }

  @Override
  public Long insert(final BannerModel bean) {
    __db.assertNotSuspendingTransaction();
    // The insert is committed only if insertAndReturnId returns. If it throws, endTransaction
    // rolls the insert back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfBannerModel.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<BannerModel> bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Either every banner in the list is written or, if an exception is thrown, none are.
      List<Long> _result = __insertionAdapterOfBannerModel.insertAndReturnIdsList(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByLocation(final String location) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block, so it is
    // returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLocation.acquire();
    // A null location binds NULL and so deletes no rows, because location = NULL is never true.
    if (location == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, location);
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned here but discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is returned only after the transaction has ended, so the next call
      // can reuse it.
      __preparedStmtOfDeleteByLocation.release(_stmt);
    }
  }

  @Override
  public List<BannerModel> getListByLocation(final String location) {
    final String _sql = "SELECT * FROM BannerModel WHERE location = ?";
    // Pooled query with one argument slot; release() in the finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null location binds NULL, which matches nothing and yields an empty list.
    if (location == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, location);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory first, and there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes come from column names, so the SELECT * column order does not matter. A missing
      // column throws before any row is read.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShareMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "shareMessage");
      final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfLargeBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "largeBgColor");
      final int _cursorIndexOfLargePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "largePictureUrl");
      final int _cursorIndexOfBannerId = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerId");
      final int _cursorIndexOfMatchBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "matchBgColor");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfBgCoverColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgCoverColor");
      final int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "titleColor");
      // Presized to the row count; each row becomes a new BannerModel.
      final List<BannerModel> _result = new ArrayList<BannerModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BannerModel _item;
        _item = new BannerModel();
        // Each String column is read only after an isNull check, so a stored NULL stays null in
        // the model.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfShareMessage)) {
          _item.shareMessage = null;
        } else {
          _item.shareMessage = _cursor.getString(_cursorIndexOfShareMessage);
        }
        if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
          _item.pictureUrl = null;
        } else {
          _item.pictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.url = null;
        } else {
          _item.url = _cursor.getString(_cursorIndexOfUrl);
        }
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.location = null;
        } else {
          _item.location = _cursor.getString(_cursorIndexOfLocation);
        }
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _item.subtitle = null;
        } else {
          _item.subtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        if (_cursor.isNull(_cursorIndexOfLargeBgColor)) {
          _item.largeBgColor = null;
        } else {
          _item.largeBgColor = _cursor.getString(_cursorIndexOfLargeBgColor);
        }
        if (_cursor.isNull(_cursorIndexOfLargePictureUrl)) {
          _item.largePictureUrl = null;
        } else {
          _item.largePictureUrl = _cursor.getString(_cursorIndexOfLargePictureUrl);
        }
        if (_cursor.isNull(_cursorIndexOfBannerId)) {
          _item.bannerId = null;
        } else {
          _item.bannerId = _cursor.getString(_cursorIndexOfBannerId);
        }
        // These three fields are primitive ints and cannot hold null, so they are read without an
        // isNull check.
        _item.matchBgColor = _cursor.getInt(_cursorIndexOfMatchBgColor);
        _item.textColor = _cursor.getInt(_cursorIndexOfTextColor);
        _item.bgCoverColor = _cursor.getInt(_cursorIndexOfBgCoverColor);
        if (_cursor.isNull(_cursorIndexOfTitleColor)) {
          _item.titleColor = null;
        } else {
          _item.titleColor = _cursor.getString(_cursorIndexOfTitleColor);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, since every BannerModel column is a String or an int and needs no
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
