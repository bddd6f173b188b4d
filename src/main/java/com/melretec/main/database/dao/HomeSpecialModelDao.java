/*
 * Stores HomeSpecialModel objects in HOME_SPECIAL_MODEL: three nullable text columns followed by a
 * PAGE_TYPE integer that may not be NULL, and no key. Writing goes through bindValues, which fills
 * parameters 1 to 4, and reading goes through readEntity, which takes columns offset to offset+3.
 * createTable and dropTable manage the table itself via ewd.a. The text fields are bound only when
 * non-null, while pageType, a primitive int, is bound every time, which keeps rows within the NOT
 * NULL constraint.
 */
package com.melretec.main.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cysalix.mixc.euz;
import com.cysalix.mixc.evg;
import com.cysalix.mixc.ewd;
import com.cysalix.mixc.ewf;
import com.cysalix.mixc.ewo;
import com.melretec.main.model.HomeSpecialModel;

/**
 * 首页专题
 */
public class HomeSpecialModelDao extends euz<HomeSpecialModel, Void> {

    public static final String TABLENAME = "HOME_SPECIAL_MODEL";

    /**
     * Properties of entity HomeSpecialModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static evg SpecialId = new evg(0, String.class, "specialId", false, "SPECIAL_ID");
        public final static evg SpecialPic = new evg(1, String.class, "specialPic", false, "SPECIAL_PIC");
        public final static evg SpecialTitle = new evg(2, String.class, "specialTitle", false, "SPECIAL_TITLE");
        /**
         * Typed int.class, unlike the other three, which is why the bind and read code handle this
         * column without null checks.
         */
        public final static evg PageType = new evg(3, int.class, "pageType", false, "PAGE_TYPE");
    }


    public HomeSpecialModelDao(ewo config) {
        super(config);
    }

    public HomeSpecialModelDao(ewo config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(ewd db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only PAGE_TYPE carries NOT NULL; since bindValues binds it on every call, an insert
        // through this class cannot break that rule.
        db.a("CREATE TABLE " + constraint + "\"HOME_SPECIAL_MODEL\" (" +
                "\"SPECIAL_ID\" TEXT," + // 0: specialId
                "\"SPECIAL_PIC\" TEXT," + // 1: specialPic
                "\"SPECIAL_TITLE\" TEXT," + // 2: specialTitle
                "\"PAGE_TYPE\" INTEGER NOT NULL );"); // 3: pageType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(ewd db, boolean ifExists) {
        // Quotes the table name exactly as createTable does, so both statements refer to the same
        // table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_SPECIAL_MODEL\"";
        db.a(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(ewf stmt, HomeSpecialModel entity) {
        stmt.d();

        String specialId = entity.getSpecialId();
        if (specialId != null) {
            stmt.a(1, specialId);
        }

        String specialPic = entity.getSpecialPic();
        if (specialPic != null) {
            stmt.a(2, specialPic);
        }

        String specialTitle = entity.getSpecialTitle();
        if (specialTitle != null) {
            stmt.a(3, specialTitle);
        }
        // No null test here: the value is a primitive, so parameter 4 is bound on each call.
        stmt.a(4, entity.getPageType());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeSpecialModel entity) {
        stmt.clearBindings();

        String specialId = entity.getSpecialId();
        if (specialId != null) {
            stmt.bindString(1, specialId);
        }

        String specialPic = entity.getSpecialPic();
        if (specialPic != null) {
            stmt.bindString(2, specialPic);
        }

        String specialTitle = entity.getSpecialTitle();
        if (specialTitle != null) {
            stmt.bindString(3, specialTitle);
        }
        // The int widens to the long that bindLong takes, so any int value is stored unchanged.
        stmt.bindLong(4, entity.getPageType());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * @inheritdoc
     */
    @Override
    public HomeSpecialModel readEntity(Cursor cursor, int offset) {
        // Text columns pass through isNull so a NULL column becomes null; column offset+3 is read
        // with getInt directly, so with offset 2 pageType comes from column 5.
        HomeSpecialModel entity = new HomeSpecialModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // specialId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // specialPic
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // specialTitle
            cursor.getInt(offset + 3) // pageType
        );
        return entity;
    }
     
    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, HomeSpecialModel entity, int offset) {
        entity.setSpecialId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSpecialPic(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSpecialTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Same reading as the constructor path, but written into an existing object, with each of
        // the four fields replaced.
        entity.setPageType(cursor.getInt(offset + 3));
     }
    
    /**
     * @inheritdoc
     */
    @Override
    protected final Void updateKeyAfterInsert(HomeSpecialModel entity, long rowId) {
        return null;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(HomeSpecialModel entity) {
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(HomeSpecialModel entity) {
        // Returns false because no column acts as a key; getKey and readKey return null for the
        // same reason.
        return false;
    }

    /**
     * @inheritdoc
     */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
