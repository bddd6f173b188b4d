/*
 * Persists HomeRecommendModel rows with Room. The constructor compiles an INSERT OR REPLACE
 * adapter and a reusable DELETE statement on the shared database. insert, insertList and deleteALL
 * each run inside a transaction that rolls back if the statement throws. getList maps every row
 * back into a new object. An autoDBid of 0 is written as NULL, and null Strings are written as SQL
 * NULL.
 */
package com.melretec.main.database.dao2;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.melretec.main.model.HomeRecommendModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HomeRecommendModelDao_Impl implements HomeRecommendModelDao {
    /**
     * The database supplies both the statements and the transactions used below.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<HomeRecommendModel> __insertionAdapterOfHomeRecommendModel;
    private final SharedSQLiteStatement __preparedStmtOfDeleteALL;

    public HomeRecommendModelDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfHomeRecommendModel = new EntityInsertionAdapter<HomeRecommendModel>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes an autoDBid of 0 as NULL. OR REPLACE overwrites a row that
                // clashes on a unique key instead of failing.
                return "INSERT OR REPLACE INTO `HomeRecommendModel` (`autoDBid`,`iconImageUrl`,`iconName`,`iconTip`,`iconUrl`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HomeRecommendModel value) {
                // Bind positions 1 to 5 follow this INSERT's column order. Here iconImageUrl comes
                // before iconName, unlike the HomeIconModel table.
                statement.bindLong(1, value.autoDBid);
                String iconImageUrl = value.iconImageUrl;
                // bindString does not accept null, so absent values are bound as SQL NULL.
                if (iconImageUrl == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, iconImageUrl);
                }
                String iconName = value.iconName;
                if (iconName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, iconName);
                }
                String iconTip = value.iconTip;
                if (iconTip == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, iconTip);
                }
                String iconUrl = value.iconUrl;
                if (iconUrl == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, iconUrl);
                }
            }
        };
        this.__preparedStmtOfDeleteALL = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM HomeRecommendModel";
            }
        };
    }

    @Override
    public Long insert(final HomeRecommendModel bean) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the row id of the written row. If insertion throws, endTransaction runs
            // without success and rolls back.
            long insertedId = this.__insertionAdapterOfHomeRecommendModel.insertAndReturnId(bean);
            this.__db.setTransactionSuccessful();
            return insertedId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Long> insertList(final List<HomeRecommendModel> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Ids match list elements by position, and one failure rolls back the whole list.
            List<Long> result = this.__insertionAdapterOfHomeRecommendModel.insertAndReturnIdsList(list);
            this.__db.setTransactionSuccessful();
            return result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteALL() {
        this.__db.assertNotSuspendingTransaction();
        // Takes the shared compiled DELETE; the finally block hands it back even if the delete
        // throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteALL.acquire();
        this.__db.beginTransaction();
        try {
            // run the prepared DELETE statement
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteALL.release(acquire);
        }
    }

    @Override
    public List<HomeRecommendModel> getList() {
        // The SQL has no placeholders, so the pooled query is acquired with zero arguments.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM HomeRecommendModel ", 0);
        this.__db.assertNotSuspendingTransaction();
        // The cursor is used as is, not copied, and has no cancellation signal.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Column indexes are found by name once; a missing column throws before any row is
            // read.
            int autoDBidIndex = CursorUtil.getColumnIndexOrThrow(query, "autoDBid");
            int iconImageUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "iconImageUrl");
            int iconNameIndex = CursorUtil.getColumnIndexOrThrow(query, "iconName");
            int iconTipIndex = CursorUtil.getColumnIndexOrThrow(query, "iconTip");
            int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "iconUrl");
            // The list is presized to the row count; no rows yields an empty list.
            ArrayList<HomeRecommendModel> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                HomeRecommendModel homeRecommendModel = new HomeRecommendModel();
                homeRecommendModel.autoDBid = query.getLong(autoDBidIndex);
                // NULL columns map to null fields; all other values are read as Strings.
                if (query.isNull(iconImageUrlIndex)) {
                    homeRecommendModel.iconImageUrl = null;
                } else {
                    homeRecommendModel.iconImageUrl = query.getString(iconImageUrlIndex);
                }
                if (query.isNull(iconNameIndex)) {
                    homeRecommendModel.iconName = null;
                } else {
                    homeRecommendModel.iconName = query.getString(iconNameIndex);
                }
                if (query.isNull(iconTipIndex)) {
                    homeRecommendModel.iconTip = null;
                } else {
                    homeRecommendModel.iconTip = query.getString(iconTipIndex);
                }
                if (query.isNull(iconUrlIndex)) {
                    homeRecommendModel.iconUrl = null;
                } else {
                    homeRecommendModel.iconUrl = query.getString(iconUrlIndex);
                }
                arrayList.add(homeRecommendModel);
            }
            return arrayList;
        } finally {
            // Always closes the cursor and returns the query object to the pool, even on failure.
            query.close();
            acquire.release();
        }
    }

    /**
     * Reports that no type converters are required.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
