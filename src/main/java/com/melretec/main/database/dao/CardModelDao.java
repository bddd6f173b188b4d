/*
 * Maps CardModel objects to the CARD_MODEL table, whose primary key is the text column CODE and
 * whose NAME column is nullable. The static createTable and dropTable methods build the DDL. Both
 * bindValues overloads write an entity into an insert statement at 1-based parameters, and the
 * readEntity and readKey methods read columns starting at a cursor offset. The key is the code
 * string the entity already holds, not the row id.
 */
package com.melretec.main.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cysalix.mixc.euz;
import com.cysalix.mixc.evg;
import com.cysalix.mixc.ewd;
import com.cysalix.mixc.ewf;
import com.cysalix.mixc.ewo;
import com.melretec.main.model.CardModel;

/**
 * DAO for table "CARD_MODEL".
*/
public class CardModelDao extends euz<CardModel, String> {


    /**
     * Properties of entity CardModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 must match offset + 0 in readKey and readEntity and the first column in
         * createTable. The true flag is set only here, on the PRIMARY KEY column.
         */
        public final static evg Code = new evg(0, String.class, "code", true, "CODE");
        public final static evg Name = new evg(1, String.class, "name", false, "NAME");
    }


    public CardModelDao(ewo config) {
        super(config);
    }
    
    /**
     * DaoSession uses this constructor, passing its own config and itself.
     */
    public CardModelDao(ewo config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(ewd db, boolean ifNotExists) {
        // With ifNotExists true, the SQL starts "CREATE TABLE IF NOT EXISTS", so the statement
        // does not fail when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"CARD_MODEL\" (" + //
                "\"CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: code
                "\"NAME\" TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(ewd db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CARD_MODEL\"";
        db.a(sql);
    }

    @Override
    protected final void bindValues(ewf stmt, CardModel entity) {
        // Binding order matches the SQLiteStatement overload below: parameter 1 is code and
        // parameter 2 is name.
        stmt.d();
 
        String code = entity.getCode();
        if (code != null) {
            stmt.a(1, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.a(2, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CardModel entity) {
        // clearBindings resets every parameter to NULL. A null code or name then leaves NULL in
        // that slot instead of the value bound for the previous entity.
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

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so with offset 0
        // the key comes from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CardModel readEntity(Cursor cursor, int offset) {
        // Columns follow the Properties ordinals (offset + 0 is code, offset + 1 is name), and a
        // NULL column becomes a null field.
        CardModel entity = new CardModel( //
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
        // rowId is ignored because the key is the entity's code string, which exists before the
        // insert.
        return entity.getCode();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CardModel entity) {
        // A null entity yields a null key instead of a dereference.
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CardModel entity) {
        // A null code means the entity has no key yet.
        return entity.getCode() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
