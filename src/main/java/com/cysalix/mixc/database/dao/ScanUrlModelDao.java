/*
 * Stores ScanUrlModel objects in a one-column SQLite table whose only column, URL, is also the
 * text primary key, through greenDAO's AbstractDao with a String key type. Unlike the keyless DAOs
 * in this package, the key methods here return the URL itself, so an entity's identity is its URL
 * string.
 */
package com.cysalix.mixc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cysalix.mixc.SqlDatabase;
import com.cysalix.mixc.SqlStatement;
import com.cysalix.mixc.DaoConfig;
import com.cysalix.mixc.model.ScanUrlModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "SCAN_URL_MODEL".
 */
public class ScanUrlModelDao extends AbstractDao<ScanUrlModel, String> {

    public static final String TABLENAME = "SCAN_URL_MODEL";

    /**
     * Properties of entity ScanUrlModel.
     */
    public static class Properties {
        /**
         * The true flag marks url as the primary key property.
         */
        public final static Property Url = new Property(0, String.class, "url", true, "URL");
    }


    public ScanUrlModelDao(DaoConfig config) {
        super(config);
    }

    public ScanUrlModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SqlDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // URL is PRIMARY KEY NOT NULL, so SQLite rejects inserting a URL that is already stored or
        // a null one.
        db.execSQL("CREATE TABLE " + constraint + "\"SCAN_URL_MODEL\" (" +
                "\"URL\" TEXT PRIMARY KEY NOT NULL );"); // 0: url
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SqlDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCAN_URL_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SqlStatement stmt, ScanUrlModel entity) {
        // After the clear, a null url leaves parameter 1 NULL, which the NOT NULL constraint
        // rejects on insert.
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScanUrlModel entity) {
        // Same binding as the SqlStatement overload above, and the two must stay identical.
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the URL column itself, read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ScanUrlModel readEntity(Cursor cursor, int offset) {
        ScanUrlModel entity = new ScanUrlModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // url
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ScanUrlModel entity, int offset) {
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /**
     * The rowId is ignored, because the key is the URL already on the entity and is returned
     * unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(ScanUrlModel entity, long rowId) {
        return entity.getUrl();
    }
    
    @Override
    public String getKey(ScanUrlModel entity) {
        // A null entity yields a null key rather than a method call on null.
        if(entity != null) {
            return entity.getUrl();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScanUrlModel entity) {
        // An entity counts as keyed as soon as its url is non-null.
        return entity.getUrl() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
