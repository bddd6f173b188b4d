/*
 * Maps CardModel entities to the two-column CARD_MODEL table for greenDAO's AbstractDao, keyed by
 * the string code. The column order CODE then NAME is fixed across the Property ordinals, the
 * CREATE TABLE list, the 1-based bind indexes and the cursor offsets in readKey and readEntity, so
 * all of them must change together.
 */
package com.cysalix.mixc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cysalix.mixc.DaoConfig;
import com.cysalix.mixc.SqlDatabase;
import com.cysalix.mixc.SqlStatement;
import com.cysalix.mixc.model.CardModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "CARD_MODEL".
*/
public class CardModelDao extends AbstractDao<CardModel, String> {

    public static final String TABLENAME = "CARD_MODEL";

    /**
     * Properties of entity CardModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Code is the only key property and sits at ordinal 0, which is why readKey reads offset +
         * 0.
         */
        public final static Property Code = new Property(0, String.class, "code", true, "CODE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }


    public CardModelDao(DaoConfig config) {
        super(config);
    }
    
    public CardModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SqlDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true the SQL is CREATE TABLE IF NOT EXISTS "CARD_MODEL" (...). CODE is
        // the primary key and must be non-null, while NAME may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CARD_MODEL\" (" +
                "\"CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: code
                "\"NAME\" TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SqlDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CARD_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SqlStatement stmt, CardModel entity) {
        // Cleared first so that a null field, which is skipped below, does not keep a value bound
        // for the previous entity.
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            // A null code leaves parameter 1 unbound, which the NOT NULL primary-key column
            // rejects.
            stmt.bindString(1, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CardModel entity) {
        // Mirrors the SqlStatement version for Android's SQLiteStatement; keep both in step.
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is this entity's first column, so with offset 3 it is read from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CardModel readEntity(Cursor cursor, int offset) {
        // Constructor arguments go code then name, the same order as the columns; a NULL column
        // becomes a null field.
        CardModel entity = new CardModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CardModel entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CardModel entity, long rowId) {
        // The key comes from the entity's code, not from the SQLite rowId.
        return entity.getCode();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CardModel entity) {
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CardModel entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException.
        return entity.getCode() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class treat CardModel instances as changeable in place,
        // matching the setter-based readEntity above.
        return true;
    }
    
}
