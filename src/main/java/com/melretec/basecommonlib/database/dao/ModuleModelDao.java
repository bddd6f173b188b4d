/*
 * Maps ModuleModel entities to the MODULE_MODEL table, with three columns: a required integer
 * moduldeId and optional code and name text. bindValues writes each field at its Property ordinal
 * plus one, and readEntity reads it back at cursor offset plus ordinal, both in the order that
 * createTable declares. moduldeId is not a primary key and carries no unique constraint, so the
 * DAO is keyless and two rows may share the same moduldeId.
 */
package com.melretec.basecommonlib.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.melretec.basecommonlib.model.ModuleModel;

/**
 * DAO for table "MODULE_MODEL".
 */
public class ModuleModelDao extends AbstractDao<ModuleModel, Void> {

    public static final String TABLENAME = "MODULE_MODEL";

    /**
     * Properties of entity ModuleModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is column MODULDE_ID at bind index 1; none of the three properties is a
         * primary key.
         */
        public final static Property ModuldeId = new Property(0, int.class, "moduldeId", false, "MODULDE_ID");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    }


    public ModuleModelDao(DaoConfig config) {
        super(config);
    }

    public ModuleModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the call skips a table that already exists; with false, a second call fails
        // in SQLite.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MODULE_MODEL\" (" +
                "\"MODULDE_ID\" INTEGER NOT NULL ," + // 0: moduldeId
                "\"CODE\" TEXT," + // 1: code
                "\"NAME\" TEXT);"); // 2: name
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODULE_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ModuleModel entity) {
        stmt.clearBindings();
        // The int id is always bound, widened to long, so an unset id is stored as 0 rather than
        // NULL, which suits the NOT NULL column.
        stmt.bindLong(1, entity.getModuldeId());

        String code = entity.getCode();
        // A null code or name skips its bind, and clearBindings has already left that parameter
        // NULL.
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ModuleModel entity) {
        // Must mirror the DatabaseStatement overload index for index.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getModuldeId());

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public ModuleModel readEntity(Cursor cursor, int offset) {
        // Column 0 is read with getInt and no isNull check, because createTable forbids NULL in
        // that column.
        ModuleModel entity = new ModuleModel(
                cursor.getInt(offset + 0), // moduldeId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ModuleModel entity, int offset) {
        entity.setModuldeId(cursor.getInt(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Void updateKeyAfterInsert(ModuleModel entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(ModuleModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(ModuleModel entity) {
        // Always false, so greenDAO's save always inserts a new row for a module.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
