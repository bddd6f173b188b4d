/*
 * Stores, deletes and reads HomeEventModel rows in a Room database using plain SQLite statements.
 * The constructor builds one insert adapter and two reusable delete statements against the same
 * RoomDatabase. Each write method wraps its statement in a transaction that commits only after the
 * statement returns. Inserts replace any row that clashes on a unique key, and an autoDBid of 0 is
 * written as NULL. Reads fetch the rows of one type and copy each column into a new
 * HomeEventModel, turning SQL NULL into null for the text fields.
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
import com.melretec.main.model.HomeEventModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HomeEventModelDao_Impl implements HomeEventModelDao {
    /**
     * Database used by every statement here; it also owns the transactions that each method opens
     * and closes.
     */
    private final RoomDatabase __db;
    /**
     * Compiles the INSERT OR REPLACE once and binds one HomeEventModel into it per execution.
     */
    private final EntityInsertionAdapter<HomeEventModel> __insertionAdapterOfHomeEventModel;
    private final SharedSQLiteStatement __preparedStmtOfDeleteALL;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

    public HomeEventModelDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfHomeEventModel = new EntityInsertionAdapter<HomeEventModel>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an autoDBid of 0 into NULL, so a new object with id 0 is not
                // stored under key 0. An id of 5 stays 5, and OR REPLACE lets it overwrite any row
                // already holding a clashing key.
                return "INSERT OR REPLACE INTO `HomeEventModel` (`autoDBid`,`beginTime`,`endTime`,`eventId`,`eventPicture`,`eventSubject`,`remark`,`status`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HomeEventModel value) {
                // Placeholders are bound by position in the INSERT's column order, so indexes 1 to
                // 9 must change together with that column list.
                statement.bindLong(1, value.autoDBid);
                String beginTime = value.beginTime;
                // bindString does not accept null, so each String field is checked first and bound
                // as SQL NULL when missing.
                if (beginTime == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, beginTime);
                }
                String endTime = value.endTime;
                if (endTime == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, endTime);
                }
                String eventId = value.eventId;
                if (eventId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, eventId);
                }
                String eventPicture = value.eventPicture;
                if (eventPicture == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, eventPicture);
                }
                String eventSubject = value.eventSubject;
                if (eventSubject == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, eventSubject);
                }
                String remark = value.remark;
                if (remark == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, remark);
                }
                String status = value.status;
                if (status == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, status);
                }
                // type is a primitive int, so it is always bound as a number and never as NULL.
                statement.bindLong(9, value.type);
            }
        };
        this.__preparedStmtOfDeleteALL = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM HomeEventModel";
            }
        };
        this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The single placeholder is filled with the type argument of deleteByType before
                // each run.
                return "DELETE  FROM HomeEventModel WHERE type = ?";
            }
        };
    }

    @Override
    public Long insert(final HomeEventModel bean) {
        // Makes Room reject this blocking call if it is made from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the SQLite row id of the row that was written, whether it was inserted or
            // replaced.
            long insertedId = this.__insertionAdapterOfHomeEventModel.insertAndReturnId(bean);
            this.__db.setTransactionSuccessful();
            return insertedId;
        } finally {
            // If an exception skipped setTransactionSuccessful, endTransaction rolls the insert
            // back and leaves the table unchanged.
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Long> insertList(final List<HomeEventModel> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Ids come back one per element, in list order. All rows share one transaction, so a
            // failure partway through rolls back every row of the list.
            List<Long> result = this.__insertionAdapterOfHomeEventModel.insertAndReturnIdsList(list);
            this.__db.setTransactionSuccessful();
            return result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteALL() {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is compiled once and handed out again on later calls. Releasing it
        // in the finally block lets the next call reuse it instead of compiling a new one.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteALL.acquire();
        this.__db.beginTransaction();
        try {
            // run the prepared DELETE statement
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released after endTransaction, even when the delete throws, so the compiled
            // statement goes back for reuse.
            this.__preparedStmtOfDeleteALL.release(acquire);
        }
    }

    @Override
    public void deleteByType(int type) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByType.acquire();
        // The type is bound before the transaction opens. Only rows whose type equals it are
        // deleted, and a type with no rows deletes nothing without error.
        acquire.bindLong(1, type);
        this.__db.beginTransaction();
        try {
            // run the prepared DELETE statement
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByType.release(acquire);
        }
    }

    @Override
    public List<HomeEventModel> getListByType(int type) {
        // Takes a pooled query object sized for one argument, matching the single placeholder in
        // the SQL.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM HomeEventModel WHERE type = ?", 1);
        acquire.bindLong(1, type);
        this.__db.assertNotSuspendingTransaction();
        // false tells Room not to copy the cursor into memory first, and null means the query
        // cannot be cancelled.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws here instead of reading the wrong data.
            int autoDBidIndex = CursorUtil.getColumnIndexOrThrow(query, "autoDBid");
            int beginTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "beginTime");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "endTime");
            int eventIdIndex = CursorUtil.getColumnIndexOrThrow(query, "eventId");
            int eventPictureIndex = CursorUtil.getColumnIndexOrThrow(query, "eventPicture");
            int eventSubjectIndex = CursorUtil.getColumnIndexOrThrow(query, "eventSubject");
            int remarkIndex = CursorUtil.getColumnIndexOrThrow(query, "remark");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
            // The list is presized to the row count; a type with no rows gives an empty list,
            // never null.
            ArrayList<HomeEventModel> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                HomeEventModel homeEventModel = new HomeEventModel();
                homeEventModel.autoDBid = query.getLong(autoDBidIndex);
                // Each text column is checked with isNull first, so a missing value becomes a null
                // field.
                if (query.isNull(beginTimeIndex)) {
                    homeEventModel.beginTime = null;
                } else {
                    homeEventModel.beginTime = query.getString(beginTimeIndex);
                }
                if (query.isNull(endTimeIndex)) {
                    homeEventModel.endTime = null;
                } else {
                    homeEventModel.endTime = query.getString(endTimeIndex);
                }
                if (query.isNull(eventIdIndex)) {
                    homeEventModel.eventId = null;
                } else {
                    homeEventModel.eventId = query.getString(eventIdIndex);
                }
                if (query.isNull(eventPictureIndex)) {
                    homeEventModel.eventPicture = null;
                } else {
                    homeEventModel.eventPicture = query.getString(eventPictureIndex);
                }
                if (query.isNull(eventSubjectIndex)) {
                    homeEventModel.eventSubject = null;
                } else {
                    homeEventModel.eventSubject = query.getString(eventSubjectIndex);
                }
                if (query.isNull(remarkIndex)) {
                    homeEventModel.remark = null;
                } else {
                    homeEventModel.remark = query.getString(remarkIndex);
                }
                if (query.isNull(statusIndex)) {
                    homeEventModel.status = null;
                } else {
                    homeEventModel.status = query.getString(statusIndex);
                }
                // type is read with getInt and has no NULL check, matching the primitive field.
                homeEventModel.type = query.getInt(typeIndex);
                arrayList.add(homeEventModel);
            }
            return arrayList;
        } finally {
            // Closes the cursor and returns the query object to Room's pool even if reading fails.
            // acquire must not be used after release.
            query.close();
            acquire.release();
        }
    }

    /**
     * Reports that this class needs no type converters, since every column maps to a primitive or
     * a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
