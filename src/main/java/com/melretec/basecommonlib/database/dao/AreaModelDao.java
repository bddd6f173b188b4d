/*
 * Maps AreaModel objects to rows of the AREA_MODEL SQLite table through greenDAO's AbstractDao,
 * keyed by the integer code and not by id. createTable and dropTable manage the schema. The two
 * bindValues overloads write an entity's five fields into statement parameters 1 to 5, and readKey
 * and both readEntity methods read them back from a cursor at the same positions. Properties, the
 * CREATE TABLE text, the bind indices and the cursor offsets are matched only by position, so
 * their column order must stay the same.
 */
package com.melretec.basecommonlib.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.melretec.basecommonlib.model.AreaModel;

public class AreaModelDao extends AbstractDao<AreaModel, Integer> {

    public static final String TABLENAME = "AREA_MODEL";

    /**
     * Properties of entity AreaModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is table column n, cursor offset n and bind parameter n+1; Code is the only
         * property flagged as the primary key.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Code = new Property(1, int.class, "code", true, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Zip = new Property(3, int.class, "zip", false, "ZIP");
        public final static Property Pid = new Property(4, int.class, "pid", false, "PID");
    }


    public AreaModelDao(DaoConfig config) {
        super(config);
    }
    
    public AreaModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CODE is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid, so
        // rows are keyed by code while ID is an ordinary non-null column.
        db.execSQL("CREATE TABLE " + constraint + "\"AREA_MODEL\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"CODE\" INTEGER PRIMARY KEY NOT NULL ," + // 1: code
                "\"NAME\" TEXT," + // 2: name
                "\"ZIP\" INTEGER NOT NULL ," + // 3: zip
                "\"PID\" INTEGER NOT NULL );"); // 4: pid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AREA_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AreaModel entity) {
        // Clearing first makes a null name leave parameter 3 as SQL NULL instead of a value bound
        // earlier on the same statement; the int fields are always bound.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCode());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getZip());
        stmt.bindLong(5, entity.getPid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AreaModel entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCode());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getZip());
        stmt.bindLong(5, entity.getPid());
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so with offset 0 the key comes
        // from column 1 (CODE), not column 0 (ID).
        return cursor.getInt(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public AreaModel readEntity(Cursor cursor, int offset) {
        AreaModel entity = new AreaModel( //
            cursor.getInt(offset + 0), // id
            cursor.getInt(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // zip
            cursor.getInt(offset + 4) // pid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AreaModel entity, int offset) {
        entity.setId(cursor.getInt(offset + 0));
        entity.setCode(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setZip(cursor.getInt(offset + 3));
        entity.setPid(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Integer updateKeyAfterInsert(AreaModel entity, long rowId) {
        // The rowId from the insert is ignored, and the entity keeps its own code as its key,
        // since that code was bound as the primary-key value.
        return entity.getCode();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(AreaModel entity) {
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AreaModel entity) {
        // Every call throws UnsupportedOperationException, so callers cannot use hasKey for this
        // entity; the code property is declared as an int.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
