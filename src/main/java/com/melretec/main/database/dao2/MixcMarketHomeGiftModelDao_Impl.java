/*
 * Carries out MixcMarketHomeGiftModelDao against a Room database: writes gift rows, deletes all of
 * them or those of one type, and reads them back. The constructor prepares one insertion adapter
 * and two shared delete statements, and every method reuses these. Each write runs in its own
 * transaction that commits only once setTransactionSuccessful is reached, so a failure leaves the
 * table unchanged. getList and getListByType hold identical row-mapping code that differs only in
 * the WHERE clause. The fourteen columns must stay in the same order in createQuery, bind and both
 * mappings.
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
import com.melretec.main.model.MixcMarketHomeGiftModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MixcMarketHomeGiftModelDao_Impl implements MixcMarketHomeGiftModelDao {
    /**
     * Database that compiles every statement here and opens and ends each transaction.
     */
    private final RoomDatabase __db;
    /**
     * Compiles the INSERT OR REPLACE once and binds one model per row; insert and insertList both
     * use it.
     */
    private final EntityInsertionAdapter<MixcMarketHomeGiftModel> __insertionAdapterOfMixcMarketHomeGiftModel;
    /**
     * Shared statement that empties the table. It must be released after each use so the next
     * caller can acquire it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteALL;
    /**
     * Shared statement with a single placeholder for the type. A caller binds it after acquire and
     * releases it when done.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

    public MixcMarketHomeGiftModelDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfMixcMarketHomeGiftModel = new EntityInsertionAdapter<MixcMarketHomeGiftModel>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement stmt, MixcMarketHomeGiftModel mixcMarketHomeGiftModel) {
                // Bind positions match the column list in createQuery, from 1 for autoDBid to 14
                // for url. Reordering columns means editing both places and both read loops.
                stmt.bindLong(1, mixcMarketHomeGiftModel.autoDBid);
                String giftId = mixcMarketHomeGiftModel.giftId;
                // A null string field is bound as SQL NULL instead of being handed to bindString.
                if (giftId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, giftId);
                }
                String giftName = mixcMarketHomeGiftModel.giftName;
                if (giftName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, giftName);
                }
                String giftPictureUrl = mixcMarketHomeGiftModel.giftPictureUrl;
                if (giftPictureUrl == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, giftPictureUrl);
                }
                String mixcCoin = mixcMarketHomeGiftModel.mixcCoin;
                if (mixcCoin == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, mixcCoin);
                }
                String status = mixcMarketHomeGiftModel.status;
                if (status == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, status);
                }
                String desc = mixcMarketHomeGiftModel.desc;
                if (desc == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, desc);
                }
                String point = mixcMarketHomeGiftModel.point;
                if (point == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, point);
                }
                // The numeric fields (type, stockNumb, leftCount, minPoint, maxPoint) have no null
                // branch and are always bound as longs.
                stmt.bindLong(9, mixcMarketHomeGiftModel.type);
                stmt.bindLong(10, mixcMarketHomeGiftModel.stockNumb);
                stmt.bindLong(11, mixcMarketHomeGiftModel.leftCount);
                stmt.bindLong(12, mixcMarketHomeGiftModel.minPoint);
                stmt.bindLong(13, mixcMarketHomeGiftModel.maxPoint);
                String url = mixcMarketHomeGiftModel.url;
                if (url == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, url);
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) makes an autoDBid of 0 reach the database as NULL, so an unsaved
                // gift gets a key assigned. An existing id such as 12 is kept, and OR REPLACE
                // overwrites the row already stored under 12.
                return "INSERT OR REPLACE INTO `MixcMarketHomeGiftModel` (`autoDBid`,`giftId`,`giftName`,`giftPictureUrl`,`mixcCoin`,`status`,`desc`,`point`,`type`,`stockNumb`,`leftCount`,`minPoint`,`maxPoint`,`url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteALL = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM MixcMarketHomeGiftModel";
            }
        };
        this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The placeholder is filled by deleteByType at position 1.
                return "DELETE  FROM MixcMarketHomeGiftModel WHERE type = ?";
            }
        };
    }

    /**
     * No type converters are required, because every column is a String or a number.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteALL() {
        this.__db.assertNotSuspendingTransaction();
        // Acquired before the transaction; the finally block releases it, so the shared statement
        // is reused even when the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteALL.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // Commits only if setTransactionSuccessful ran; otherwise the delete rolls back.
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteALL.release(acquire);
        }
    }

    @Override
    public void deleteByType(final int type) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByType.acquire();
        // The type is bound before the transaction begins. For example, type 2 removes only rows
        // whose type column equals 2, and rows of other types stay.
        acquire.bindLong(1, type);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Releasing hands the statement back for the next deleteByType call; a later bind
            // replaces this value.
            this.__preparedStmtOfDeleteByType.release(acquire);
        }
    }

    @Override
    public List<MixcMarketHomeGiftModel> getList() {
        // The argument count is 0 because this SQL has no placeholders.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM MixcMarketHomeGiftModel ", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Columns are located by name once, outside the loop, so the order returned by SELECT
            // * does not matter; a missing column throws here.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "autoDBid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "giftId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "giftName");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "giftPictureUrl");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "mixcCoin");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "desc");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "point");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "stockNumb");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "leftCount");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "minPoint");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "maxPoint");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "url");
            // Capacity is the row count. An empty table returns an empty list, not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                MixcMarketHomeGiftModel mixcMarketHomeGiftModel = new MixcMarketHomeGiftModel();
                mixcMarketHomeGiftModel.autoDBid = query.getLong(columnIndexOrThrow);
                // Every string column goes through isNull first, so a stored NULL comes back as
                // null.
                if (query.isNull(columnIndexOrThrow2)) {
                    mixcMarketHomeGiftModel.giftId = null;
                } else {
                    mixcMarketHomeGiftModel.giftId = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    mixcMarketHomeGiftModel.giftName = null;
                } else {
                    mixcMarketHomeGiftModel.giftName = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    mixcMarketHomeGiftModel.giftPictureUrl = null;
                } else {
                    mixcMarketHomeGiftModel.giftPictureUrl = query.getString(columnIndexOrThrow4);
                }
                if (query.isNull(columnIndexOrThrow5)) {
                    mixcMarketHomeGiftModel.mixcCoin = null;
                } else {
                    mixcMarketHomeGiftModel.mixcCoin = query.getString(columnIndexOrThrow5);
                }
                if (query.isNull(columnIndexOrThrow6)) {
                    mixcMarketHomeGiftModel.status = null;
                } else {
                    mixcMarketHomeGiftModel.status = query.getString(columnIndexOrThrow6);
                }
                if (query.isNull(columnIndexOrThrow7)) {
                    mixcMarketHomeGiftModel.desc = null;
                } else {
                    mixcMarketHomeGiftModel.desc = query.getString(columnIndexOrThrow7);
                }
                if (query.isNull(columnIndexOrThrow8)) {
                    mixcMarketHomeGiftModel.point = null;
                } else {
                    mixcMarketHomeGiftModel.point = query.getString(columnIndexOrThrow8);
                }
                // Numeric columns are read straight into int fields, with no null check.
                mixcMarketHomeGiftModel.type = query.getInt(columnIndexOrThrow9);
                mixcMarketHomeGiftModel.stockNumb = query.getInt(columnIndexOrThrow10);
                mixcMarketHomeGiftModel.leftCount = query.getInt(columnIndexOrThrow11);
                mixcMarketHomeGiftModel.minPoint = query.getInt(columnIndexOrThrow12);
                mixcMarketHomeGiftModel.maxPoint = query.getInt(columnIndexOrThrow13);
                if (query.isNull(columnIndexOrThrow14)) {
                    mixcMarketHomeGiftModel.url = null;
                } else {
                    mixcMarketHomeGiftModel.url = query.getString(columnIndexOrThrow14);
                }
                arrayList.add(mixcMarketHomeGiftModel);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query returned to Room's pool whether mapping succeeds
            // or throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<MixcMarketHomeGiftModel> getListByType(final int type) {
        // The argument count 1 reserves the single placeholder, which the next line binds before
        // the query runs.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM MixcMarketHomeGiftModel WHERE type = ? ", 1);
        acquire.bindLong(1, type);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // This mapping repeats getList line for line; a column change has to be made in both
            // methods.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "autoDBid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "giftId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "giftName");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "giftPictureUrl");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "mixcCoin");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "desc");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "point");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "stockNumb");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "leftCount");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "minPoint");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "maxPoint");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "url");
            // If no row has the requested type, the result is an empty list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                MixcMarketHomeGiftModel mixcMarketHomeGiftModel = new MixcMarketHomeGiftModel();
                mixcMarketHomeGiftModel.autoDBid = query.getLong(columnIndexOrThrow);
                if (query.isNull(columnIndexOrThrow2)) {
                    mixcMarketHomeGiftModel.giftId = null;
                } else {
                    mixcMarketHomeGiftModel.giftId = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    mixcMarketHomeGiftModel.giftName = null;
                } else {
                    mixcMarketHomeGiftModel.giftName = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    mixcMarketHomeGiftModel.giftPictureUrl = null;
                } else {
                    mixcMarketHomeGiftModel.giftPictureUrl = query.getString(columnIndexOrThrow4);
                }
                if (query.isNull(columnIndexOrThrow5)) {
                    mixcMarketHomeGiftModel.mixcCoin = null;
                } else {
                    mixcMarketHomeGiftModel.mixcCoin = query.getString(columnIndexOrThrow5);
                }
                if (query.isNull(columnIndexOrThrow6)) {
                    mixcMarketHomeGiftModel.status = null;
                } else {
                    mixcMarketHomeGiftModel.status = query.getString(columnIndexOrThrow6);
                }
                if (query.isNull(columnIndexOrThrow7)) {
                    mixcMarketHomeGiftModel.desc = null;
                } else {
                    mixcMarketHomeGiftModel.desc = query.getString(columnIndexOrThrow7);
                }
                if (query.isNull(columnIndexOrThrow8)) {
                    mixcMarketHomeGiftModel.point = null;
                } else {
                    mixcMarketHomeGiftModel.point = query.getString(columnIndexOrThrow8);
                }
                mixcMarketHomeGiftModel.type = query.getInt(columnIndexOrThrow9);
                mixcMarketHomeGiftModel.stockNumb = query.getInt(columnIndexOrThrow10);
                mixcMarketHomeGiftModel.leftCount = query.getInt(columnIndexOrThrow11);
                mixcMarketHomeGiftModel.minPoint = query.getInt(columnIndexOrThrow12);
                mixcMarketHomeGiftModel.maxPoint = query.getInt(columnIndexOrThrow13);
                if (query.isNull(columnIndexOrThrow14)) {
                    mixcMarketHomeGiftModel.url = null;
                } else {
                    mixcMarketHomeGiftModel.url = query.getString(columnIndexOrThrow14);
                }
                arrayList.add(mixcMarketHomeGiftModel);
            }
            return arrayList;
        } finally {
            // This cleanup runs even when mapping fails, so the cursor and the pooled query never
            // leak.
            query.close();
            acquire.release();
        }
    }

    @Override
    public Long insert(final MixcMarketHomeGiftModel mixcMarketHomeGiftModel) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the row id of the written row; the long is boxed to Long on return.
            long insertAndReturnId = this.__insertionAdapterOfMixcMarketHomeGiftModel.insertAndReturnId(mixcMarketHomeGiftModel);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Long> insertList(final List<MixcMarketHomeGiftModel> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is written in one transaction. If any row throws,
            // setTransactionSuccessful is skipped and no row from the list is kept. The ids follow
            // the list's order.
            List<Long> insertAndReturnIdsList = this.__insertionAdapterOfMixcMarketHomeGiftModel.insertAndReturnIdsList(list);
            this.__db.setTransactionSuccessful();
            return insertAndReturnIdsList;
        } finally {
            this.__db.endTransaction();
        }
    }
}
