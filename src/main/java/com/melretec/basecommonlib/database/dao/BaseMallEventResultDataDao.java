/*
 * Maps BaseMallEventResultData objects to and from rows of a 22-column SQLite table through
 * greenDAO. createTable and dropTable manage the table. The two bindValues overloads copy an
 * entity's fields into a statement, and the two readEntity methods copy a cursor row back into a
 * new or existing entity. All of these, plus the Properties ordinals, depend on one shared column
 * order, so a field that is added, removed or moved must change in every one of them together. The
 * table has no primary key, so the key methods report none and the DAO's key type is Void.
 */
package com.melretec.basecommonlib.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import com.melretec.basecommonlib.model.BaseMallEventResultData;

/**
 * greenDAO DAO whose key type is Void: no entity property is a primary key, and the table declares
 * no PRIMARY KEY column.
 */
public class BaseMallEventResultDataDao extends AbstractDao<BaseMallEventResultData, Void> {

    /**
     * The table name; createTable and dropTable spell the same name out in their SQL text, so a
     * rename must change all three.
     */
    public static final String TABLENAME = "BASE_MALL_EVENT_RESULT_DATA";

    /**
     * Builds the DAO from its config alone, with no owning session.
     */
    public BaseMallEventResultDataDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO tied to the DaoSession that owns it, passing both to AbstractDao.
     */
    public BaseMallEventResultDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts "CREATE TABLE IF NOT EXISTS " and does nothing when
        // the table already exists; with false the statement fails if the table is there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The trailing number on each column is its index, which is also its Properties ordinal,
        // its cursor offset in readEntity and, plus one, its bind position in bindValues. Thirteen
        // columns are nullable TEXT, and the nine int-backed columns are INTEGER NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_MALL_EVENT_RESULT_DATA\" (" + //
                "\"EVENT_ID\" TEXT," + // 0: event_id
                "\"EVENT_BROWSE_COUNT\" TEXT," + // 1: event_browse_count
                "\"EVENT_PICTURE_URL\" TEXT," + // 2: event_picture_url
                "\"EVENT_SUBJECT\" TEXT," + // 3: event_subject
                "\"EVENT_QRCODE\" TEXT," + // 4: event_qrcode
                "\"EVENT_PLACE\" TEXT," + // 5: event_place
                "\"BEGIN_TIME\" TEXT," + // 6: begin_time
                "\"END_TIME\" TEXT," + // 7: end_time
                "\"MEMEBER_PRICE\" TEXT," + // 8: memeber_price
                "\"IS_CAN_SIGN_UP\" TEXT," + // 9: is_can_sign_up
                "\"IS_SIGN_UP\" INTEGER NOT NULL ," + // 10: is_sign_up
                "\"EVENT_TYPE\" INTEGER NOT NULL ," + // 11: event_type
                "\"TAG_TYPE\" INTEGER NOT NULL ," + // 12: tag_type
                "\"SIGN_UP_BEGIN_TIME\" TEXT," + // 13: sign_up_begin_time
                "\"SIGN_UP_END_TIME\" TEXT," + // 14: sign_up_end_time
                "\"VALUE\" INTEGER NOT NULL ," + // 15: value
                "\"USER_NEED_POINT\" INTEGER NOT NULL ," + // 16: user_need_point
                "\"STATUS\" TEXT," + // 17: status
                "\"TYPE\" INTEGER NOT NULL ," + // 18: type
                "\"POINT\" INTEGER NOT NULL ," + // 19: point
                "\"OFFLINE_PAY\" INTEGER NOT NULL ," + // 20: offline_pay
                "\"APP_NATIVE_SHOW_STATUS_TEXT\" INTEGER NOT NULL );"); // 21: app_native_show_status_text
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error; with true it
        // is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_MALL_EVENT_RESULT_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Fills a statement from greenDAO's Database abstraction with one entity's 22 values, where
     * bind position n holds column n minus one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseMallEventResultData entity) {
        // Resets every position to NULL first, so a string field skipped below because it is null
        // is written as NULL rather than as a value still bound from an earlier entity on the same
        // statement.
        stmt.clearBindings();
 
        // Each string field is bound only when non-null; a null eventId leaves position 1 NULL,
        // and readEntity's isNull check turns that back into null.
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(1, eventId);
        }
 
        String eventBrowseCount = entity.getEventBrowseCount();
        if (eventBrowseCount != null) {
            stmt.bindString(2, eventBrowseCount);
        }
 
        String eventPictureUrl = entity.getEventPictureUrl();
        if (eventPictureUrl != null) {
            stmt.bindString(3, eventPictureUrl);
        }
 
        String eventSubject = entity.getEventSubject();
        if (eventSubject != null) {
            stmt.bindString(4, eventSubject);
        }
 
        String eventQRCode = entity.getEventQRCode();
        if (eventQRCode != null) {
            stmt.bindString(5, eventQRCode);
        }
 
        String eventPlace = entity.getEventPlace();
        if (eventPlace != null) {
            stmt.bindString(6, eventPlace);
        }
 
        String beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindString(7, beginTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(8, endTime);
        }
 
        String memeberPrice = entity.getMemeberPrice();
        if (memeberPrice != null) {
            stmt.bindString(9, memeberPrice);
        }
 
        String isCanSignUp = entity.getIsCanSignUp();
        if (isCanSignUp != null) {
            stmt.bindString(10, isCanSignUp);
        }
        // The int fields at positions 11 to 13 are bound every time with no null check, matching
        // the NOT NULL INTEGER columns 10 to 12.
        stmt.bindLong(11, entity.getIsSignUp());
        stmt.bindLong(12, entity.getEventType());
        stmt.bindLong(13, entity.getTagType());
 
        String signUpBeginTime = entity.getSignUpBeginTime();
        if (signUpBeginTime != null) {
            stmt.bindString(14, signUpBeginTime);
        }
 
        String signUpEndTime = entity.getSignUpEndTime();
        if (signUpEndTime != null) {
            stmt.bindString(15, signUpEndTime);
        }
        // Positions 16 and 17 hold the int columns value and userNeedPoint and are likewise bound
        // on every call.
        stmt.bindLong(16, entity.getValue());
        stmt.bindLong(17, entity.getUserNeedPoint());
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(18, status);
        }
        stmt.bindLong(19, entity.getType());
        stmt.bindLong(20, entity.getPoint());
        stmt.bindLong(21, entity.getOfflinePay());
        // Position 22 is the last one and fills column 21; the highest position here must equal
        // the column count in createTable.
        stmt.bindLong(22, entity.getAppNativeShowStatusText());
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement; both
     * overloads must be changed together so that either path writes the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseMallEventResultData entity) {
        stmt.clearBindings();
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(1, eventId);
        }
 
        String eventBrowseCount = entity.getEventBrowseCount();
        if (eventBrowseCount != null) {
            stmt.bindString(2, eventBrowseCount);
        }
 
        String eventPictureUrl = entity.getEventPictureUrl();
        if (eventPictureUrl != null) {
            stmt.bindString(3, eventPictureUrl);
        }
 
        String eventSubject = entity.getEventSubject();
        if (eventSubject != null) {
            stmt.bindString(4, eventSubject);
        }
 
        String eventQRCode = entity.getEventQRCode();
        if (eventQRCode != null) {
            stmt.bindString(5, eventQRCode);
        }
 
        String eventPlace = entity.getEventPlace();
        if (eventPlace != null) {
            stmt.bindString(6, eventPlace);
        }
 
        String beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindString(7, beginTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(8, endTime);
        }
 
        String memeberPrice = entity.getMemeberPrice();
        if (memeberPrice != null) {
            stmt.bindString(9, memeberPrice);
        }
 
        String isCanSignUp = entity.getIsCanSignUp();
        if (isCanSignUp != null) {
            stmt.bindString(10, isCanSignUp);
        }
        stmt.bindLong(11, entity.getIsSignUp());
        stmt.bindLong(12, entity.getEventType());
        stmt.bindLong(13, entity.getTagType());
 
        String signUpBeginTime = entity.getSignUpBeginTime();
        if (signUpBeginTime != null) {
            stmt.bindString(14, signUpBeginTime);
        }
 
        String signUpEndTime = entity.getSignUpEndTime();
        if (signUpEndTime != null) {
            stmt.bindString(15, signUpEndTime);
        }
        stmt.bindLong(16, entity.getValue());
        stmt.bindLong(17, entity.getUserNeedPoint());
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(18, status);
        }
        stmt.bindLong(19, entity.getType());
        stmt.bindLong(20, entity.getPoint());
        stmt.bindLong(21, entity.getOfflinePay());
        stmt.bindLong(22, entity.getAppNativeShowStatusText());
    }

    /**
     * No key column exists, so no key is read from the cursor.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public BaseMallEventResultData readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its 22-argument constructor, taking column offset + i for
        // argument i. With offset 3, eventId comes from column 3 and appNativeShowStatusText from
        // column 24, which lets the entity be read from a wider cursor whose row data starts
        // later. The argument order must match the constructor's parameter order.
        BaseMallEventResultData entity = new BaseMallEventResultData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // eventId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // eventBrowseCount
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // eventPictureUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // eventSubject
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // eventQRCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // eventPlace
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // beginTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // endTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // memeberPrice
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // isCanSignUp
            cursor.getInt(offset + 10), // isSignUp
            cursor.getInt(offset + 11), // eventType
            cursor.getInt(offset + 12), // tagType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // signUpBeginTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // signUpEndTime
            cursor.getInt(offset + 15), // value
            cursor.getInt(offset + 16), // userNeedPoint
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // status
            cursor.getInt(offset + 18), // type
            cursor.getInt(offset + 19), // point
            cursor.getInt(offset + 20), // offlinePay
            cursor.getInt(offset + 21) // appNativeShowStatusText
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity, using the same columns and offsets as the
     * constructor form, so a field whose column is NULL becomes null rather than keeping its old
     * value.
     */
    @Override
    public void readEntity(Cursor cursor, BaseMallEventResultData entity, int offset) {
        entity.setEventId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEventBrowseCount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEventPictureUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEventSubject(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEventQRCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEventPlace(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBeginTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEndTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMemeberPrice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsCanSignUp(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // The int columns are read with getInt and no isNull check, which relies on them being NOT
        // NULL in the table.
        entity.setIsSignUp(cursor.getInt(offset + 10));
        entity.setEventType(cursor.getInt(offset + 11));
        entity.setTagType(cursor.getInt(offset + 12));
        entity.setSignUpBeginTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSignUpEndTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setValue(cursor.getInt(offset + 15));
        entity.setUserNeedPoint(cursor.getInt(offset + 16));
        entity.setStatus(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setType(cursor.getInt(offset + 18));
        entity.setPoint(cursor.getInt(offset + 19));
        entity.setOfflinePay(cursor.getInt(offset + 20));
        entity.setAppNativeShowStatusText(cursor.getInt(offset + 21));
     }
    
    /**
     * The inserted row's rowId is not stored in the entity, since there is no key field to receive
     * it.
     */
    @Override
    protected final Void updateKeyAfterInsert(BaseMallEventResultData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Every entity reports a null key, so none can be matched to a row by key.
     */
    @Override
    public Void getKey(BaseMallEventResultData entity) {
        return null;
    }

    /**
     * Returning false tells greenDAO that no entity has a key set.
     */
    @Override
    public boolean hasKey(BaseMallEventResultData entity) {
        return false;
    }

    /**
     * Tells greenDAO that entities of this type may be updated; getKey still returns null for each
     * of them.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity BaseMallEventResultData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the column ordinal, the Java type, the entity field name, false for
         * "not a primary key", and the column name. Ordinal 0 here matches column index 0 and
         * cursor offset + 0.
         */
        public final static Property EventId = new Property(0, String.class, "eventId", false, "EVENT_ID");
        public final static Property EventBrowseCount = new Property(1, String.class, "eventBrowseCount", false, "EVENT_BROWSE_COUNT");
        public final static Property EventPictureUrl = new Property(2, String.class, "eventPictureUrl", false, "EVENT_PICTURE_URL");
        public final static Property EventSubject = new Property(3, String.class, "eventSubject", false, "EVENT_SUBJECT");
        public final static Property EventQRCode = new Property(4, String.class, "eventQRCode", false, "EVENT_QRCODE");
        public final static Property EventPlace = new Property(5, String.class, "eventPlace", false, "EVENT_PLACE");
        public final static Property BeginTime = new Property(6, String.class, "beginTime", false, "BEGIN_TIME");
        public final static Property EndTime = new Property(7, String.class, "endTime", false, "END_TIME");
        public final static Property MemeberPrice = new Property(8, String.class, "memeberPrice", false, "MEMEBER_PRICE");
        public final static Property IsCanSignUp = new Property(9, String.class, "isCanSignUp", false, "IS_CAN_SIGN_UP");
        /**
         * Properties typed int.class map to the INTEGER NOT NULL columns, and those typed
         * String.class map to the nullable TEXT columns.
         */
        public final static Property IsSignUp = new Property(10, int.class, "isSignUp", false, "IS_SIGN_UP");
        public final static Property EventType = new Property(11, int.class, "eventType", false, "EVENT_TYPE");
        public final static Property TagType = new Property(12, int.class, "tagType", false, "TAG_TYPE");
        public final static Property SignUpBeginTime = new Property(13, String.class, "signUpBeginTime", false, "SIGN_UP_BEGIN_TIME");
        public final static Property SignUpEndTime = new Property(14, String.class, "signUpEndTime", false, "SIGN_UP_END_TIME");
        public final static Property Value = new Property(15, int.class, "value", false, "VALUE");
        public final static Property UserNeedPoint = new Property(16, int.class, "userNeedPoint", false, "USER_NEED_POINT");
        public final static Property Status = new Property(17, String.class, "status", false, "STATUS");
        public final static Property Type = new Property(18, int.class, "type", false, "TYPE");
        public final static Property Point = new Property(19, int.class, "point", false, "POINT");
        public final static Property OfflinePay = new Property(20, int.class, "offlinePay", false, "OFFLINE_PAY");
        /**
         * Ordinal 21 is the last, so Properties has 22 entries, one per table column.
         */
        public final static Property AppNativeShowStatusText = new Property(21, int.class, "appNativeShowStatusText", false, "APP_NATIVE_SHOW_STATUS_TEXT");
    }

}
