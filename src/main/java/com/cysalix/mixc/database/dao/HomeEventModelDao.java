/*
 * Stores HomeEventModel objects in an eight-column SQLite table with no primary key, through
 * greenDAO's AbstractDao. Seven columns are nullable text. The last column, TYPE, is a NOT NULL
 * integer backed by a primitive int. Property ordinal n, CREATE TABLE position n, bind index n + 1
 * and cursor index offset + n all refer to the same field. Reordering or adding a field therefore
 * means editing Properties, createTable, both bindValues overloads and both readEntity overloads
 * together. The key methods report that no key exists.
 */
package com.cysalix.mixc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cysalix.mixc.SqlDatabase;
import com.cysalix.mixc.SqlStatement;
import com.cysalix.mixc.DaoConfig;
import com.cysalix.mixc.model.HomeEventModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "HOME_EVENT_MODEL".
 */
public class HomeEventModelDao extends AbstractDao<HomeEventModel, Void> {

    public static final String TABLENAME = "HOME_EVENT_MODEL";

    /**
     * Properties of entity HomeEventModel.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 fix each field's column position. BEGIN_TIME and END_TIME are held as
         * plain text rather than as a date type.
         */
        public final static Property BeginTime = new Property(0, String.class, "beginTime", false, "BEGIN_TIME");
        public final static Property EndTime = new Property(1, String.class, "endTime", false, "END_TIME");
        public final static Property EventId = new Property(2, String.class, "eventId", false, "EVENT_ID");
        public final static Property EventPicture = new Property(3, String.class, "eventPicture", false, "EVENT_PICTURE");
        public final static Property EventSubject = new Property(4, String.class, "eventSubject", false, "EVENT_SUBJECT");
        public final static Property Remark = new Property(5, String.class, "remark", false, "REMARK");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
        /**
         * TYPE is the only property that is not a String, and its int maps to an INTEGER NOT NULL
         * column.
         */
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
    }


    public HomeEventModelDao(DaoConfig config) {
        super(config);
    }

    public HomeEventModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SqlDatabase db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE fails when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_EVENT_MODEL\" (" +
                "\"BEGIN_TIME\" TEXT," + // 0: beginTime
                "\"END_TIME\" TEXT," + // 1: endTime
                "\"EVENT_ID\" TEXT," + // 2: eventId
                "\"EVENT_PICTURE\" TEXT," + // 3: eventPicture
                "\"EVENT_SUBJECT\" TEXT," + // 4: eventSubject
                "\"REMARK\" TEXT," + // 5: remark
                "\"STATUS\" TEXT," + // 6: status
                "\"TYPE\" INTEGER NOT NULL );"); // 7: type
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SqlDatabase db, boolean ifExists) {
        // Without ifExists, the DROP fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_EVENT_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SqlStatement stmt, HomeEventModel entity) {
        // Clears every parameter so that each null string skipped below is written as SQL NULL,
        // not as a value left over from an earlier bind.
        stmt.clearBindings();
 
        String beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindString(1, beginTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(2, endTime);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(3, eventId);
        }
 
        String eventPicture = entity.getEventPicture();
        if (eventPicture != null) {
            stmt.bindString(4, eventPicture);
        }
 
        String eventSubject = entity.getEventSubject();
        if (eventSubject != null) {
            stmt.bindString(5, eventSubject);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
        // type is a primitive, so it is bound unconditionally. Its ordinal is 7, which gives
        // parameter index 8.
        stmt.bindLong(8, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeEventModel entity) {
        // This overload mirrors the SqlStatement overload above parameter for parameter, so a
        // change to one must also be made to the other.
        stmt.clearBindings();
 
        String beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindString(1, beginTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(2, endTime);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(3, eventId);
        }
 
        String eventPicture = entity.getEventPicture();
        if (eventPicture != null) {
            stmt.bindString(4, eventPicture);
        }
 
        String eventSubject = entity.getEventSubject();
        if (eventSubject != null) {
            stmt.bindString(5, eventSubject);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
        stmt.bindLong(8, entity.getType());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so the key is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HomeEventModel readEntity(Cursor cursor, int offset) {
        // Reads start at offset, so with offset 0 beginTime comes from index 0 and type from index
        // 7. Each text column maps SQL NULL to null. TYPE is NOT NULL, so it is read with getInt
        // directly.
        HomeEventModel entity = new HomeEventModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // beginTime
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // endTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // eventId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // eventPicture
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // eventSubject
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remark
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
            cursor.getInt(offset + 7) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HomeEventModel entity, int offset) {
        // Refreshes an existing instance in place, using the same column-to-field mapping as the
        // constructor path above.
        entity.setBeginTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEndTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEventId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEventPicture(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEventSubject(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
     }
    
    /**
     * The rowId from the insert is ignored, because the entity has no key field to store it in.
     */
    @Override
    protected final Void updateKeyAfterInsert(HomeEventModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(HomeEventModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(HomeEventModel entity) {
        // Always false, matching getKey, which always returns null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
