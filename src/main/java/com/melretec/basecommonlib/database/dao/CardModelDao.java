/*
 * Maps CardModel objects to the CARD_MODEL SQLite table for greenDAO, keyed by the text CODE
 * column. createTable and dropTable manage the schema, and bindValues copies an entity into an
 * insert or update statement. readEntity and readKey rebuild an entity from a cursor row starting
 * at a given column offset. Column order (CODE, then NAME) is shared by the create statement, the
 * 1-based statement bindings and the 0-based cursor offsets, so all three must change together.
 */
package com.melretec.basecommonlib.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.melretec.basecommonlib.model.CardModel;

import org.greenrobot.greendao.a;
import org.greenrobot.greendao.h;

public class CardModelDao extends a<CardModel, String> {
    public static final String TABLENAME = "CARD_MODEL";

    public CardModelDao(DaoConfig config) {
        super(config);
    }

    public CardModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "CARD_MODEL"
        // (...), so running it on an existing table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CARD_MODEL\" (" + //
                "\"CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: code
                "\"NAME\" TEXT);"); // 1: name
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CARD_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CardModel entity) {
        // Clearing first matters because null fields are skipped below, which leaves that
        // parameter NULL instead of a value from a previously bound entity.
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
    protected final void bindValues(SQLiteStatement stmt, CardModel entity) {
        // These bindings match the DatabaseStatement variant above, applied to a raw
        // SQLiteStatement; the two must stay in step.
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
        // The key is the first column of the row, read relative to offset so callers can read it
        // from any position in a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public CardModel readEntity(Cursor cursor, int offset) {
        CardModel entity = new CardModel( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CardModel entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(CardModel entity, long rowId) {
        // The SQLite row id is ignored, because the key is the caller-supplied code.
        return entity.getCode();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(CardModel entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(CardModel entity) {
        // Only a non-null code counts as a key.
        return entity.getCode() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity CardModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static h Code = new h(0, String.class, "code", true, "CODE");
        public final static h Name = new h(1, String.class, "name", false, "NAME");
    }

}
