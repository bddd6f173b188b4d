/*
 * Keeps HomeSpecialModel rows in a Room database and reads them back for HomeSpecialModelDao. The
 * constructor builds one insertion adapter and one shared delete statement on the given database,
 * and every later call reuses them. Each write (deleteALL, insert, insertList) runs in its own
 * transaction and commits only once setTransactionSuccessful is reached, so an exception thrown
 * midway rolls the write back. getList reads the whole table through a cursor and maps each row
 * into a new model, using the same ten columns that the insert binds.
 */
package com.melretec.main.database.dao2;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.melretec.main.model.HomeSpecialModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HomeSpecialModelDao_Impl implements HomeSpecialModelDao {
    /**
     * Database that every statement here is compiled against; it also opens and ends each
     * transaction.
     */
    private final RoomDatabase __db;
    /**
     * Compiles the INSERT OR REPLACE once and binds one model into it per row; insert and
     * insertList both go through it.
     */
    private final EntityInsertionAdapter<HomeSpecialModel> __insertionAdapterOfHomeSpecialModel;
    /**
     * Reusable DELETE statement. Each caller must acquire it and release it afterwards, so that
     * the next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteALL;

    public HomeSpecialModelDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfHomeSpecialModel = new EntityInsertionAdapter<HomeSpecialModel>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement stmt, HomeSpecialModel homeSpecialModel) {
                // Bind positions follow the column list in createQuery: position 1 is autoDBid and
                // position 10 is total. Adding or reordering a column means changing both places,
                // and getList too.
                stmt.bindLong(1, homeSpecialModel.autoDBid);
                String specialId = homeSpecialModel.specialId;
                // A null string is bound as SQL NULL instead of being passed to bindString.
                if (specialId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, specialId);
                }
                String specialPic = homeSpecialModel.specialPic;
                if (specialPic == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, specialPic);
                }
                String specialTitle = homeSpecialModel.specialTitle;
                if (specialTitle == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, specialTitle);
                }
                stmt.bindLong(5, homeSpecialModel.pageType);
                if (homeSpecialModel.getContent() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, homeSpecialModel.getContent());
                }
                stmt.bindLong(7, homeSpecialModel.getTimestamp());
                stmt.bindLong(8, homeSpecialModel.getPageNum());
                stmt.bindLong(9, homeSpecialModel.getPages());
                stmt.bindLong(10, homeSpecialModel.getTotal());
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an autoDBid of 0 into NULL, so an unsaved model lets the
                // database assign its key. A nonzero id such as 7 is kept, and OR REPLACE then
                // overwrites any row that already holds key 7.
                return "INSERT OR REPLACE INTO `HomeSpecialModel` (`autoDBid`,`specialId`,`specialPic`,`specialTitle`,`pageType`,`content`,`timestamp`,`pageNum`,`pages`,`total`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteALL = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM HomeSpecialModel";
            }
        };
    }

    /**
     * No type converters are needed, because every bound column is a String or a number.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteALL() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired outside the transaction but released in finally, so it goes
        // back for reuse even when the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteALL.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; otherwise the delete is
            // rolled back.
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteALL.release(acquire);
        }
    }

    @Override
    public List<HomeSpecialModel> getList() {
        // The argument count is 0 because this SQL has no placeholders to bind.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM HomeSpecialModel ", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Indices are looked up by name once, before the loop, so SELECT * may return the
            // columns in any order; a missing column throws here.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "autoDBid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "specialId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "specialPic");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "specialTitle");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "pageType");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "content");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "pageNum");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "pages");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "total");
            // The list is sized to the row count. An empty table gives an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                HomeSpecialModel homeSpecialModel = new HomeSpecialModel();
                homeSpecialModel.autoDBid = query.getLong(columnIndexOrThrow);
                // Each string column is checked with isNull, so a SQL NULL stays null in the
                // model.
                if (query.isNull(columnIndexOrThrow2)) {
                    homeSpecialModel.specialId = null;
                } else {
                    homeSpecialModel.specialId = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    homeSpecialModel.specialPic = null;
                } else {
                    homeSpecialModel.specialPic = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    homeSpecialModel.specialTitle = null;
                } else {
                    homeSpecialModel.specialTitle = query.getString(columnIndexOrThrow4);
                }
                homeSpecialModel.pageType = query.getInt(columnIndexOrThrow5);
                homeSpecialModel.setContent(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                homeSpecialModel.setTimestamp(query.getLong(columnIndexOrThrow7));
                homeSpecialModel.setPageNum(query.getInt(columnIndexOrThrow8));
                homeSpecialModel.setPages(query.getInt(columnIndexOrThrow9));
                homeSpecialModel.setTotal(query.getInt(columnIndexOrThrow10));
                arrayList.add(homeSpecialModel);
            }
            return arrayList;
        } finally {
            // Closes the cursor and returns the query object to Room's pool, even when mapping a
            // row throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public Long insert(final HomeSpecialModel homeSpecialModel) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the row id of the inserted or replacing row; it is boxed to Long on return.
            long insertAndReturnId = this.__insertionAdapterOfHomeSpecialModel.insertAndReturnId(homeSpecialModel);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Long> insertList(final List<HomeSpecialModel> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All rows go in under one transaction. If any insert throws, setTransactionSuccessful
            // is skipped and nothing from the list is kept. Ids come back in the list's order.
            List<Long> insertAndReturnIdsList = this.__insertionAdapterOfHomeSpecialModel.insertAndReturnIdsList(list);
            this.__db.setTransactionSuccessful();
            return insertAndReturnIdsList;
        } finally {
            this.__db.endTransaction();
        }
    }
}
