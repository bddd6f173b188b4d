/*
 * Keeps a table of HomeIconModel rows in a Room database. The constructor prepares one INSERT OR
 * REPLACE adapter and one reusable DELETE statement. The insert and delete methods run these
 * inside a transaction that commits only on success. getList reads every row back into new
 * HomeIconModel objects. An autoDBid of 0 is written as NULL, and the five String fields,
 * including both timestamps, are stored as text, with null written as SQL NULL.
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
import com.melretec.main.model.HomeIconModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HomeIconModelDao_Impl implements HomeIconModelDao {
    /**
     * Database behind every statement and transaction in this class.
     */
    private final RoomDatabase __db;
    /**
     * Holds the compiled insert and binds one HomeIconModel into it per execution.
     */
    private final EntityInsertionAdapter<HomeIconModel> __insertionAdapterOfHomeIconModel;
    private final SharedSQLiteStatement __preparedStmtOfDeleteALL;

    public HomeIconModelDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfHomeIconModel = new EntityInsertionAdapter<HomeIconModel>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an autoDBid of 0 as NULL instead of 0. OR REPLACE makes a
                // row that clashes on a unique key overwrite the old one.
                return "INSERT OR REPLACE INTO `HomeIconModel` (`autoDBid`,`iconName`,`iconImageUrl`,`iconUrl`,`lastTimeStamp`,`CCParmClickLastTimeStamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HomeIconModel value) {
                // Positions 1 to 6 follow the INSERT's column list, so reordering either side
                // breaks the mapping.
                statement.bindLong(1, value.autoDBid);
                String iconName = value.iconName;
                if (iconName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, iconName);
                }
                String iconImageUrl = value.iconImageUrl;
                if (iconImageUrl == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, iconImageUrl);
                }
                String iconUrl = value.iconUrl;
                if (iconUrl == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, iconUrl);
                }
                // The timestamp is a String field, so it is bound as text, not as a number.
                String lastTimeStamp = value.lastTimeStamp;
                if (lastTimeStamp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, lastTimeStamp);
                }
                // The field CCParmClickLastTimeStamp is bound at position 6, into the column of
                // the same name.
                String clickLastTimeStamp = value.CCParmClickLastTimeStamp;
                if (clickLastTimeStamp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, clickLastTimeStamp);
                }
            }
        };
        this.__preparedStmtOfDeleteALL = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM HomeIconModel";
            }
        };
    }

    @Override
    public Long insert(final HomeIconModel bean) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the row id of the written row. If an exception skips
            // setTransactionSuccessful, endTransaction rolls the insert back.
            long insertedId = this.__insertionAdapterOfHomeIconModel.insertAndReturnId(bean);
            this.__db.setTransactionSuccessful();
            return insertedId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Long> insertList(final List<HomeIconModel> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Ids come back one per element, in list order, and the whole list commits or rolls
            // back together.
            List<Long> result = this.__insertionAdapterOfHomeIconModel.insertAndReturnIdsList(list);
            this.__db.setTransactionSuccessful();
            return result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteALL() {
        this.__db.assertNotSuspendingTransaction();
        // Reuses the compiled DELETE; the finally block hands it back for the next call even if
        // the delete throws.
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
    public List<HomeIconModel> getList() {
        // The pooled query is acquired with zero arguments, since the SQL has no placeholder.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM HomeIconModel ", 0);
        this.__db.assertNotSuspendingTransaction();
        // The cursor is read directly, not copied into memory, and the query cannot be cancelled.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Column indexes are resolved by name once; a renamed or missing column throws here
            // before any row is read.
            int autoDBidIndex = CursorUtil.getColumnIndexOrThrow(query, "autoDBid");
            int iconNameIndex = CursorUtil.getColumnIndexOrThrow(query, "iconName");
            int iconImageUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "iconImageUrl");
            int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "iconUrl");
            int lastTimeStampIndex = CursorUtil.getColumnIndexOrThrow(query, "lastTimeStamp");
            int clickLastTimeStampIndex = CursorUtil.getColumnIndexOrThrow(query, "CCParmClickLastTimeStamp");
            // An empty table yields an empty list, never null.
            ArrayList<HomeIconModel> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                HomeIconModel homeIconModel = new HomeIconModel();
                homeIconModel.autoDBid = query.getLong(autoDBidIndex);
                // Each text column is tested with isNull, so SQL NULL becomes a null field.
                if (query.isNull(iconNameIndex)) {
                    homeIconModel.iconName = null;
                } else {
                    homeIconModel.iconName = query.getString(iconNameIndex);
                }
                if (query.isNull(iconImageUrlIndex)) {
                    homeIconModel.iconImageUrl = null;
                } else {
                    homeIconModel.iconImageUrl = query.getString(iconImageUrlIndex);
                }
                if (query.isNull(iconUrlIndex)) {
                    homeIconModel.iconUrl = null;
                } else {
                    homeIconModel.iconUrl = query.getString(iconUrlIndex);
                }
                if (query.isNull(lastTimeStampIndex)) {
                    homeIconModel.lastTimeStamp = null;
                } else {
                    homeIconModel.lastTimeStamp = query.getString(lastTimeStampIndex);
                }
                if (query.isNull(clickLastTimeStampIndex)) {
                    homeIconModel.CCParmClickLastTimeStamp = null;
                } else {
                    homeIconModel.CCParmClickLastTimeStamp = query.getString(clickLastTimeStampIndex);
                }
                arrayList.add(homeIconModel);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query object returned to the pool even when reading
            // throws.
            query.close();
            acquire.release();
        }
    }

    /**
     * No type converters are needed for this entity.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
