/*
 * Maps FunctionModuleModel objects to rows of a three-column SQLite table that has no primary key,
 * through greenDAO's AbstractDao. The Properties ordinals, the CREATE TABLE column order, the
 * 1-based bind indexes and the cursor offsets all follow one order: moduleId, functionName,
 * functionUrl. A column that is added or moved must therefore change in each of those places.
 * Writes go through bindValues and reads through readEntity, while the key methods report that no
 * key exists.
 */
package com.cysalix.mixc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cysalix.mixc.SqlDatabase;
import com.cysalix.mixc.SqlStatement;
import com.cysalix.mixc.DaoConfig;
import com.cysalix.mixc.model.FunctionModuleModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "FUNCTION_MODULE_MODEL".
 */
public class FunctionModuleModelDao extends AbstractDao<FunctionModuleModel, Void> {

    public static final String TABLENAME = "FUNCTION_MODULE_MODEL";

    /**
     * Properties of entity FunctionModuleModel.
     */
    public static class Properties {
        /**
         * MODULE_ID is NOT NULL and backed by a primitive int, so it is always bound and is read
         * back without a null check.
         */
        public final static Property ModuleId = new Property(0, int.class, "moduleId", false, "MODULE_ID");
        public final static Property FunctionName = new Property(1, String.class, "functionName", false, "FUNCTION_NAME");
        public final static Property FunctionUrl = new Property(2, String.class, "functionUrl", false, "FUNCTION_URL");
    }


    public FunctionModuleModelDao(DaoConfig config) {
        super(config);
    }

    public FunctionModuleModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SqlDatabase db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE fails when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FUNCTION_MODULE_MODEL\" (" +
                "\"MODULE_ID\" INTEGER NOT NULL ," + // 0: moduleId
                "\"FUNCTION_NAME\" TEXT," + // 1: functionName
                "\"FUNCTION_URL\" TEXT);"); // 2: functionUrl
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SqlDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FUNCTION_MODULE_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SqlStatement stmt, FunctionModuleModel entity) {
        // Clearing comes first because a null name or URL is skipped below, and its parameter must
        // stay NULL instead of keeping a value from an earlier bind of this statement.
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
    protected final void bindValues(SQLiteStatement stmt, FunctionModuleModel entity) {
        // These bindings match the SqlStatement overload above parameter for parameter, and the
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
        // The table has no key column, so there is nothing to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public FunctionModuleModel readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward, so with offset 2 moduleId comes from index 2,
        // functionName from 3 and functionUrl from 4. Text columns turn SQL NULL back into null.
        FunctionModuleModel entity = new FunctionModuleModel(
            cursor.getInt(offset + 0), // moduleId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // functionName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // functionUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FunctionModuleModel entity, int offset) {
        // Overwrites all three fields of an existing instance in place, using the same column
        // order as the constructor path above.
        entity.setModuleId(cursor.getInt(offset + 0));
        entity.setFunctionName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFunctionUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /**
     * The rowId SQLite assigns is discarded, because the entity has no key field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(FunctionModuleModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(FunctionModuleModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(FunctionModuleModel entity) {
        // Always false, which matches getKey always returning null for this keyless table.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
