/*
 * Maps ScanUrlModel entities to SCAN_URL_MODEL, a one-column table whose URL text is also its
 * primary key. Unlike the keyless DAOs, the key methods here return the url, so greenDAO can
 * identify a row and load it by its URL string.
 */
package com.melretec.basecommonlib.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.melretec.basecommonlib.model.ScanUrlModel;

/**
 * DAO for table "SCAN_URL_MODEL".
*/
public class ScanUrlModelDao extends AbstractDao<ScanUrlModel, String> {

    public static final String TABLENAME = "SCAN_URL_MODEL";

    /**
     * Properties of entity ScanUrlModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument, true, marks url as the primary key, matching the String key type of
         * this DAO.
         */
        public final static Property Url = new Property(0, String.class, "url", true, "URL");
    }


    public ScanUrlModelDao(DaoConfig config) {
        super(config);
    }
    
    public ScanUrlModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PRIMARY KEY NOT NULL stores each URL only once: a plain insert of a URL that is already
        // present fails with a constraint error, and a row with a null url cannot be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"SCAN_URL_MODEL\" (" +
                "\"URL\" TEXT PRIMARY KEY NOT NULL );"); // 0: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCAN_URL_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScanUrlModel entity) {
        stmt.clearBindings();
 
        String url = entity.getUrl();
        // A null url leaves parameter 1 NULL, which the NOT NULL primary key rejects, so url must
        // be set before an insert.
        if (url != null) {
            stmt.bindString(1, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScanUrlModel entity) {
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the url column itself, read with the same null check as in readEntity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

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
    
    @Override
    protected final String updateKeyAfterInsert(ScanUrlModel entity, long rowId) {
        // The key is the url the caller set, not a row number, so the rowId from SQLite is
        // ignored. Example: inserting an entity whose url is "a" returns "a" as its key.
        return entity.getUrl();
    }
    
    @Override
    public String getKey(ScanUrlModel entity) {
        // A null entity yields a null key here instead of an exception.
        if(entity != null) {
            return entity.getUrl();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScanUrlModel entity) {
        // True once url is set; unlike getKey, this throws a NullPointerException when given a
        // null entity.
        return entity.getUrl() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
