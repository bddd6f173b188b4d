/*
 * Maps FunctionModuleModel objects to FUNCTION_MODULE_MODEL, a table with no primary-key column: a
 * NOT NULL integer MODULE_ID followed by two nullable text columns. Binding and reading follow the
 * Properties ordinals, with 1-based statement parameters and cursor columns counted from an
 * offset. The key type is Void, so getKey, readKey and updateKeyAfterInsert return null and hasKey
 * returns false for any entity.
 */
package com.melretec.main.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cysalix.mixc.euz;
import com.cysalix.mixc.evg;
import com.cysalix.mixc.ewd;
import com.cysalix.mixc.ewf;
import com.cysalix.mixc.ewo;
import com.melretec.main.model.FunctionModuleModel;

/**
 * DAO for table "FUNCTION_MODULE_MODEL".
*/
public class FunctionModuleModelDao extends euz<FunctionModuleModel, Void> {


    /**
     * Properties of entity FunctionModuleModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key flag is false here. No property in this class is a key, which is why the DAO's
         * key type is Void.
         */
        public final static evg ModuleId = new evg(0, int.class, "moduleId", false, "MODULE_ID");
        public final static evg FunctionName = new evg(1, String.class, "functionName", false, "FUNCTION_NAME");
        public final static evg FunctionUrl = new evg(2, String.class, "functionUrl", false, "FUNCTION_URL");
    }


    public FunctionModuleModelDao(ewo config) {
        super(config);
    }
    
    /**
     * DaoSession uses this constructor, passing its own config and itself.
     */
    public FunctionModuleModelDao(ewo config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(ewd db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MODULE_ID is NOT NULL but not a PRIMARY KEY, so several rows may share one module id.
        // SQLite still gives each row its hidden rowid.
        db.a("CREATE TABLE " + constraint + "\"FUNCTION_MODULE_MODEL\" (" + //
                "\"MODULE_ID\" INTEGER NOT NULL ," + // 0: moduleId
                "\"FUNCTION_NAME\" TEXT," + // 1: functionName
                "\"FUNCTION_URL\" TEXT);"); // 2: functionUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(ewd db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FUNCTION_MODULE_MODEL\"";
        db.a(sql);
    }

    @Override
    protected final void bindValues(ewf stmt, FunctionModuleModel entity) {
        stmt.d();
        // Bound without a null check, which matches the int type declared in Properties and the
        // NOT NULL column.
        stmt.a(1, entity.getModuleId());
 
        String functionName = entity.getFunctionName();
        if (functionName != null) {
            stmt.a(2, functionName);
        }
 
        String functionUrl = entity.getFunctionUrl();
        if (functionUrl != null) {
            stmt.a(3, functionUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FunctionModuleModel entity) {
        stmt.clearBindings();
        // bindLong widens the int to a long, so module id 7 is stored as INTEGER 7.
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

    /** @inheritdoc */
    @Override
    public FunctionModuleModel readEntity(Cursor cursor, int offset) {
        // moduleId is read with getInt and no isNull check because its column is NOT NULL. The two
        // text columns map NULL to null.
        FunctionModuleModel entity = new FunctionModuleModel( //
            cursor.getInt(offset + 0), // moduleId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // functionName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // functionUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FunctionModuleModel entity, int offset) {
        // Uses the same column order as the constructor-based overload above: moduleId,
        // functionName, then functionUrl.
        entity.setModuleId(cursor.getInt(offset + 0));
        entity.setFunctionName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFunctionUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(FunctionModuleModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(FunctionModuleModel entity) {
        // With no key value available, the result is null for any entity passed in, including
        // null.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FunctionModuleModel entity) {
        // Every entity reports itself as keyless; for example, one with moduleId 3 still gives
        // false.
        return false;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No column is read, and the result is null for every row.
        return null;
    }    
}
