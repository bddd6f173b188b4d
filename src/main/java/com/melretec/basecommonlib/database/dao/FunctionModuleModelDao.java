/*
 * Maps FunctionModuleModel objects to the FUNCTION_MODULE_MODEL table, which has no primary key,
 * so the key type is Void. bindValues writes moduleId, functionName and functionUrl to parameters
 * 1 to 3, and readEntity reads them back from cursor offsets 0 to 2. readKey, getKey and
 * updateKeyAfterInsert all return null and hasKey returns false, so rows cannot be told apart by
 * key.
 */
package com.melretec.basecommonlib.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.melretec.basecommonlib.model.FunctionModuleModel;

import org.greenrobot.greendao.a;
import org.greenrobot.greendao.h;

public class FunctionModuleModelDao extends a<FunctionModuleModel, Void> {
    public static final String TABLENAME = "FUNCTION_MODULE_MODEL";

    public FunctionModuleModelDao(DaoConfig config) {
        super(config);
    }

    public FunctionModuleModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // MODULE_ID is NOT NULL but not unique, so several rows may share a module id and
        // identical rows may appear more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"FUNCTION_MODULE_MODEL\" (" + //
                "\"MODULE_ID\" INTEGER NOT NULL ," + // 0: moduleId
                "\"FUNCTION_NAME\" TEXT," + // 1: functionName
                "\"FUNCTION_URL\" TEXT);"); // 2: functionUrl
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FUNCTION_MODULE_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FunctionModuleModel entity) {
        stmt.clearBindings();
        // moduleId is bound without a null check, unlike the text fields, matching the NOT NULL
        // column.
        stmt.bindLong(1, entity.getModuleId());

        String functionName = entity.getFunctionName();
        if (functionName != null) {
            stmt.bindString(2, functionName);
        }

        String functionUrl = entity.getFunctionUrl();
        if (functionUrl != null) {
            stmt.bindString(3, functionUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FunctionModuleModel entity) {
        // These bindings match the DatabaseStatement variant above, for a raw SQLiteStatement; the
        // two must stay in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getModuleId());

        String functionName = entity.getFunctionName();
        if (functionName != null) {
            stmt.bindString(2, functionName);
        }

        String functionUrl = entity.getFunctionUrl();
        if (functionUrl != null) {
            stmt.bindString(3, functionUrl);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null because the table has no key column to read.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public FunctionModuleModel readEntity(Cursor cursor, int offset) {
        // moduleId is read with getInt and no isNull check, since the column cannot hold NULL.
        FunctionModuleModel entity = new FunctionModuleModel( //
                cursor.getInt(offset + 0), // moduleId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // functionName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // functionUrl
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, FunctionModuleModel entity, int offset) {
        // Overwrites an existing entity in place from the same three columns, in the order of the
        // constructor call above.
        entity.setModuleId(cursor.getInt(offset + 0));
        entity.setFunctionName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFunctionUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Void updateKeyAfterInsert(FunctionModuleModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(FunctionModuleModel entity) {
        // There is no key, so even a non-null entity yields null.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(FunctionModuleModel entity) {
        // Returning false for every entity reports that none of them carries a key.
        return false;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity FunctionModuleModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static h ModuleId = new h(0, int.class, "moduleId", false, "MODULE_ID");
        public final static h FunctionName = new h(1, String.class, "functionName", false, "FUNCTION_NAME");
        public final static h FunctionUrl = new h(2, String.class, "functionUrl", false, "FUNCTION_URL");
    }

}
