/*
 * Maps SpecialModel objects to and from the three TEXT columns of the SPECIAL_MODEL table for
 * greenDAO's AbstractDao. createTable and dropTable issue the schema SQL. bindValues writes an
 * entity's fields to statement parameters 1 to 3, and both readEntity methods read them back from
 * cursor columns offset to offset+2 in the same order. The key type is Void, so every key method
 * returns null or false and no key value is read from or written to an entity.
 */
package com.cysalix.mixc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cysalix.mixc.DaoConfig;
import com.cysalix.mixc.SqlDatabase;
import com.cysalix.mixc.SqlStatement;
import com.cysalix.mixc.model.SpecialModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class SpecialModelDao extends AbstractDao<SpecialModel, Void> {

    /**
     * Same name as the literal quoted in createTable and dropTable, so a rename has to change all
     * three.
     */
    public static final String TABLENAME = "SPECIAL_MODEL";

    /**
     * Each property's ordinal (0 to 2) is its cursor column relative to offset in readEntity; the
     * bind parameter index used in bindValues is ordinal + 1.
     */
    public static class Properties {
        public final static Property SpecialId = new Property(0, String.class, "specialId", false, "SPECIAL_ID");
        public final static Property SpecialPic = new Property(1, String.class, "specialPic", false, "SPECIAL_PIC");
        public final static Property SpecialTitle = new Property(2, String.class, "specialTitle", false, "SPECIAL_TITLE");
    }


    public SpecialModelDao(DaoConfig config) {
        super(config);
    }
    
    public SpecialModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SqlDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "SPECIAL_MODEL" (...), so
        // running it against an existing table is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SPECIAL_MODEL\" (" + //
                "\"SPECIAL_ID\" TEXT," + // 0: specialId
                "\"SPECIAL_PIC\" TEXT," + // 1: specialPic
                "\"SPECIAL_TITLE\" TEXT);"); // 2: specialTitle
    }

    /** Drops the underlying database table. */
    public static void dropTable(SqlDatabase db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "SPECIAL_MODEL"; without it, SQLite
        // reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPECIAL_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SqlStatement stmt, SpecialModel entity) {
        // Clearing first matters because a null field skips its bind; without it, a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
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
    }

    /**
     * Same binding as the SqlStatement overload, but for Android's SQLiteStatement; both must keep
     * the same parameter order as createTable's columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SpecialModel entity) {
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
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the Void key is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public SpecialModel readEntity(Cursor cursor, int offset) {
        // Each column goes through isNull first so SQL NULL becomes Java null; for offset 5,
        // specialId is read from column 5, specialPic from 6 and specialTitle from 7.
        SpecialModel entity = new SpecialModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // specialId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // specialPic
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // specialTitle
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SpecialModel entity, int offset) {
        // Refills an existing entity in place, using the same offsets and null checks as the
        // constructing readEntity.
        entity.setSpecialId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSpecialPic(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSpecialTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(SpecialModel entity, long rowId) {
        // The rowId is not written back to the entity, since the key type is Void.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(SpecialModel entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SpecialModel entity) {
        // Always false, consistent with getKey returning null.
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
