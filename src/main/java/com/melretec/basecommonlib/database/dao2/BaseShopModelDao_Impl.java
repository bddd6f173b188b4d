/*
 * Stores shop rows keyed by mall number in a Room database. It writes BaseShopModel objects with
 * INSERT OR REPLACE, deletes all rows for one mall, and reads them back into new objects. The
 * constructor builds one insertion adapter and one shared delete statement on the same database,
 * and later calls reuse them. Each write runs inside a transaction that commits only if the
 * statement finishes without throwing. The read runs a pooled query, copies each cursor row field
 * by field, and frees the cursor and query in a finally block.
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
import com.melretec.basecommonlib.model.BaseShopModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class BaseShopModelDao_Impl implements BaseShopModelDao {
  /**
   * Database that every statement and transaction in this class runs against; the adapter and
   * shared statement below are built on it too.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused by insert and insertList; its bind order must match the nine-column
   * list in createQuery.
   */
  private final EntityInsertionAdapter<BaseShopModel> __insertionAdapterOfBaseShopModel;

  /**
   * Single reusable compiled DELETE; acquire and release must be paired so later callers get the
   * statement back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByMallNo;

  public BaseShopModelDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaseShopModel = new EntityInsertionAdapter<BaseShopModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary key is removed and the new
        // one written, so inserting the same shop again updates it instead of failing.
        return "INSERT OR REPLACE INTO `BaseShopModel` (`mallNo`,`shopFloor`,`shopId`,`shopName`,`shopPicture`,`shopCode`,`disCountInfoString`,`shopTypeName`,`shopPhoneNumber`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final BaseShopModel entity) {
        // Placeholders are 1-based and follow the column order above, so mallNo is 1 and
        // shopPhoneNumber is 9; each null field is bound as SQL NULL because bindString takes no
        // null.
        if (entity.mallNo == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.mallNo);
        }
        if (entity.shopFloor == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.shopFloor);
        }
        if (entity.shopId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.shopId);
        }
        if (entity.shopName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.shopName);
        }
        if (entity.shopPicture == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.shopPicture);
        }
        if (entity.shopCode == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.shopCode);
        }
        if (entity.disCountInfoString == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.disCountInfoString);
        }
        if (entity.shopTypeName == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.shopTypeName);
        }
        if (entity.shopPhoneNumber == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.shopPhoneNumber);
        }
      }
    };
    this.__preparedStmtOfDeleteByMallNo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM BaseShopModel WHERE mallNo = ?";
        return _query;
      }
    };
  }

  /**
   * Empty because every column is a plain String, so no type converter is needed to map this
   * entity.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Long insert(final BaseShopModel bean) {
    // Refuses to run as a blocking call from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row; if binding or the insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the write back.
      final Long _result = __insertionAdapterOfBaseShopModel.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<BaseShopModel> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so a failure part way through leaves none of the list
      // written; the returned ids are in the same order as the list.
      final List<Long> _result = __insertionAdapterOfBaseShopModel.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByMallNo(final String mallNo) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement, which is handed back in the finally block even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMallNo.acquire();
    int _argIndex = 1;
    // Comparing with = against NULL is never true in SQL, so a null mallNo deletes no rows and
    // returns 0.
    if (mallNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mallNo);
    }
    __db.beginTransaction();
    try {
      // runs the delete and yields the number of affected rows
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByMallNo.release(_stmt);
    }
  }

  @Override
  public List<BaseShopModel> getListByMallNo(final String mallNo) {
    // The read has no shared statement, so each call builds its own query from this string and a
    // pooled statement.
    final String _sql = "SELECT * FROM BaseShopModel WHERE mallNo = ?";
    // The 1 reserves one argument slot for the mall number bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mallNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mallNo);
    }
    __db.assertNotSuspendingTransaction();
    // false skips sorting the cursor and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; a missing column throws
      // instead of reading the wrong one.
      final int _cursorIndexOfMallNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mallNo");
      final int _cursorIndexOfShopFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "shopFloor");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
      final int _cursorIndexOfShopPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "shopPicture");
      final int _cursorIndexOfShopCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shopCode");
      final int _cursorIndexOfDisCountInfoString = CursorUtil.getColumnIndexOrThrow(_cursor, "disCountInfoString");
      final int _cursorIndexOfShopTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopTypeName");
      final int _cursorIndexOfShopPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "shopPhoneNumber");
      // Sized to the row count; an unmatched or null mallNo yields an empty list, never null.
      final List<BaseShopModel> _result = new ArrayList<BaseShopModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BaseShopModel _item;
        _item = new BaseShopModel();
        // Each column is checked for NULL first, so a stored NULL becomes a null field rather than
        // being read as a string.
        if (_cursor.isNull(_cursorIndexOfMallNo)) {
          _item.mallNo = null;
        } else {
          _item.mallNo = _cursor.getString(_cursorIndexOfMallNo);
        }
        if (_cursor.isNull(_cursorIndexOfShopFloor)) {
          _item.shopFloor = null;
        } else {
          _item.shopFloor = _cursor.getString(_cursorIndexOfShopFloor);
        }
        if (_cursor.isNull(_cursorIndexOfShopId)) {
          _item.shopId = null;
        } else {
          _item.shopId = _cursor.getString(_cursorIndexOfShopId);
        }
        if (_cursor.isNull(_cursorIndexOfShopName)) {
          _item.shopName = null;
        } else {
          _item.shopName = _cursor.getString(_cursorIndexOfShopName);
        }
        if (_cursor.isNull(_cursorIndexOfShopPicture)) {
          _item.shopPicture = null;
        } else {
          _item.shopPicture = _cursor.getString(_cursorIndexOfShopPicture);
        }
        if (_cursor.isNull(_cursorIndexOfShopCode)) {
          _item.shopCode = null;
        } else {
          _item.shopCode = _cursor.getString(_cursorIndexOfShopCode);
        }
        if (_cursor.isNull(_cursorIndexOfDisCountInfoString)) {
          _item.disCountInfoString = null;
        } else {
          _item.disCountInfoString = _cursor.getString(_cursorIndexOfDisCountInfoString);
        }
        if (_cursor.isNull(_cursorIndexOfShopTypeName)) {
          _item.shopTypeName = null;
        } else {
          _item.shopTypeName = _cursor.getString(_cursorIndexOfShopTypeName);
        }
        if (_cursor.isNull(_cursorIndexOfShopPhoneNumber)) {
          _item.shopPhoneNumber = null;
        } else {
          _item.shopPhoneNumber = _cursor.getString(_cursorIndexOfShopPhoneNumber);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to its pool in finally, so neither leaks
      // even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
