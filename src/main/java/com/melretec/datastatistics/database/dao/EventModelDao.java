/*
 * Maps EventModel objects to rows of the eleven-column EVENT_MODEL table, which has no primary
 * key, so the key type is Void. createTable and dropTable build the schema SQL. The two bindValues
 * overloads write fields to statement positions 1 to 11, and the two readEntity methods read them
 * back from cursor offsets 0 to 10 in the same order. Because there is no key, the key methods
 * return null or false.
 */
package com.melretec.datastatistics.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.melretec.datastatistics.model.EventModel;

public class EventModelDao extends AbstractDao<EventModel, Void> {

    /**
     * Matches the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "EVENT_MODEL";

    /**
     * Properties of entity EventModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n is column n in createTable and cursor offset n in readEntity, and it binds at
         * statement position n plus one. For example, PageBizId, at ordinal 4, binds at position 5
         * and is read from offset plus 4.
         */
        public final static Property Id = new Property(0, long.class, "id", false, "ID");
        public final static Property EventId = new Property(1, String.class, "eventId", false, "EVENT_ID");
        public final static Property EventType = new Property(2, String.class, "eventType", false, "EVENT_TYPE");
        public final static Property PageId = new Property(3, String.class, "pageId", false, "PAGE_ID");
        public final static Property PageBizId = new Property(4, String.class, "pageBizId", false, "PAGE_BIZ_ID");
        public final static Property PageBizType = new Property(5, String.class, "pageBizType", false, "PAGE_BIZ_TYPE");
        public final static Property BizType = new Property(6, String.class, "bizType", false, "BIZ_TYPE");
        public final static Property BizId = new Property(7, String.class, "bizId", false, "BIZ_ID");
        public final static Property MallNo = new Property(8, String.class, "mallNo", false, "MALL_NO");
        /**
         * Id and Timestamp are declared long.class to match their NOT NULL columns, and no entry
         * is marked as primary key.
         */
        public final static Property Timestamp = new Property(9, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Params = new Property(10, String.class, "params", false, "PARAMS");
    }


    public EventModelDao(DaoConfig config) {
        super(config);
    }
    
    public EventModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the text starts CREATE TABLE "EVENT_MODEL", so in SQLite it fails
        // if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is a plain INTEGER NOT NULL column and not a primary key, so the schema accepts
        // duplicate ids.
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT_MODEL\" (" +
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"EVENT_ID\" TEXT," + // 1: eventId
                "\"EVENT_TYPE\" TEXT," + // 2: eventType
                "\"PAGE_ID\" TEXT," + // 3: pageId
                "\"PAGE_BIZ_ID\" TEXT," + // 4: pageBizId
                "\"PAGE_BIZ_TYPE\" TEXT," + // 5: pageBizType
                "\"BIZ_TYPE\" TEXT," + // 6: bizType
                "\"BIZ_ID\" TEXT," + // 7: bizId
                "\"MALL_NO\" TEXT," + // 8: mallNo
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 9: timestamp
                "\"PARAMS\" TEXT);"); // 10: params
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT_MODEL\"";
        // Without ifExists, dropping a table that is not present raises an SQLite error.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EventModel entity) {
        // Null strings are skipped, so clearing first leaves their positions NULL when the
        // statement is reused, instead of holding a previous entity's value.
        stmt.clearBindings();
        // id and timestamp are bound unconditionally, at positions 1 and 10, so their NOT NULL
        // columns always receive a value.
        stmt.bindLong(1, entity.getId());
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(2, eventId);
        }
 
        String eventType = entity.getEventType();
        if (eventType != null) {
            stmt.bindString(3, eventType);
        }
 
        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(4, pageId);
        }
 
        String pageBizId = entity.getPageBizId();
        if (pageBizId != null) {
            stmt.bindString(5, pageBizId);
        }
 
        String pageBizType = entity.getPageBizType();
        if (pageBizType != null) {
            stmt.bindString(6, pageBizType);
        }
 
        String bizType = entity.getBizType();
        if (bizType != null) {
            stmt.bindString(7, bizType);
        }
 
        String bizId = entity.getBizId();
        if (bizId != null) {
            stmt.bindString(8, bizId);
        }
 
        String mallNo = entity.getMallNo();
        if (mallNo != null) {
            stmt.bindString(9, mallNo);
        }
        // Position 10 is the TIMESTAMP column, at ordinal 9.
        stmt.bindLong(10, entity.getTimestamp());
 
        String params = entity.getParams();
        if (params != null) {
            stmt.bindString(11, params);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EventModel entity) {
        // Uses the same positions and null handling as the DatabaseStatement overload above.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(2, eventId);
        }
 
        String eventType = entity.getEventType();
        if (eventType != null) {
            stmt.bindString(3, eventType);
        }
 
        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(4, pageId);
        }
 
        String pageBizId = entity.getPageBizId();
        if (pageBizId != null) {
            stmt.bindString(5, pageBizId);
        }
 
        String pageBizType = entity.getPageBizType();
        if (pageBizType != null) {
            stmt.bindString(6, pageBizType);
        }
 
        String bizType = entity.getBizType();
        if (bizType != null) {
            stmt.bindString(7, bizType);
        }
 
        String bizId = entity.getBizId();
        if (bizId != null) {
            stmt.bindString(8, bizId);
        }
 
        String mallNo = entity.getMallNo();
        if (mallNo != null) {
            stmt.bindString(9, mallNo);
        }
        stmt.bindLong(10, entity.getTimestamp());
 
        String params = entity.getParams();
        if (params != null) {
            stmt.bindString(11, params);
        }
    }

    /**
     * With no primary key there is nothing to read, so null is returned for any offset.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public EventModel readEntity(Cursor cursor, int offset) {
        // Offsets 0 and 9 are read without a NULL check because ID and TIMESTAMP are declared NOT
        // NULL, while every string column maps NULL to null. With offset 2, PARAMS is read from
        // column 12.
        EventModel entity = new EventModel(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // eventId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // eventType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pageId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pageBizId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pageBizType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bizType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bizId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mallNo
            cursor.getLong(offset + 9), // timestamp
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // params
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EventModel entity, int offset) {
        // Overwrites every field of the given entity in place, in the same column order as the
        // constructor-based overload.
        entity.setId(cursor.getLong(offset + 0));
        entity.setEventId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEventType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPageId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPageBizId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPageBizType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBizType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBizId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMallNo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTimestamp(cursor.getLong(offset + 9));
        entity.setParams(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(EventModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(EventModel entity) {
        // Returns null for every entity, because rows carry no primary key value.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(EventModel entity) {
        // Always false, so no EventModel is treated as having a key.
        return false;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    

}
