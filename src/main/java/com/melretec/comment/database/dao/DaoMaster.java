/*
 * Sets up the comment database at schema version 1, whose only table is COMMENT_CACHE_MODEL.
 * createAllTables and dropAllTables delegate to CommentCacheModelDao. OpenHelper creates the table
 * on first open, and DevOpenHelper drops and recreates it on any upgrade, which discards stored
 * rows. Each DaoMaster registers CommentCacheModelDao and passes its config map to every
 * DaoSession it creates.
 */
package com.melretec.comment.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cysalix.mixc.eva;
import com.cysalix.mixc.ewd;
import com.cysalix.mixc.ewe;
import com.cysalix.mixc.ewj;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends eva {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(ewd db, boolean ifNotExists) {
        CommentCacheModelDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(ewd db, boolean ifExists) {
        CommentCacheModelDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends ewe {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(ewd db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false means the CREATE TABLE has no IF NOT EXISTS clause.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(ewd db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping with IF EXISTS means a missing table raises no error. onCreate then
            // rebuilds the table empty at the new schema version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new ewj(db));
    }

    public DaoMaster(ewd db) {
        super(db, SCHEMA_VERSION);
        // DaoSession's constructor looks up CommentCacheModelDao.class in the daoConfigMap passed
        // to it, so that entry has to exist when newSession runs.
        registerDaoClass(CommentCacheModelDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Defaults to a session-wide identity scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * 返回开发使用的session
     *
     * @param context
     * @param dbName 数据库名字
     */
    public static DaoSession newDevSession(Context context, String dbName) {
        DevOpenHelper helper = new DevOpenHelper(context, dbName);
        // Opening through DevOpenHelper means a later schema version bump will wipe this
        // database's table.
        ewd db = helper.getWritableDb();
        DaoSession daoSession = new DaoMaster(db).newSession();
        return daoSession;
    }

}
