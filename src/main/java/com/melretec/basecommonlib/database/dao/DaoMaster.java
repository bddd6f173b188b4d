/*
 * Ties a fixed set of DAO classes to one database at schema version 29. createAllTables and
 * dropAllTables call each DAO's static createTable or dropTable in the same order. The constructor
 * registers the same seven DAO classes, and newSession builds a DaoSession from their configs.
 * OpenHelper creates every table when the database is first made, and DevOpenHelper handles a
 * version change by dropping all tables, losing their rows, and creating them again.
 */
package com.melretec.basecommonlib.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 29): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to the open helpers; raising it makes an existing
     * database with a lower stored version go through onUpgrade when it is opened.
     */
    public static final int SCHEMA_VERSION = 29;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AreaModelDao.createTable(db, ifNotExists);
        BannerModelDao.createTable(db, ifNotExists);
        BaseMallEventResultDataDao.createTable(db, ifNotExists);
        BaseShopModelDao.createTable(db, ifNotExists);
        FeedsInfoModelDao.createTable(db, ifNotExists);
        ModuleModelDao.createTable(db, ifNotExists);
        ScanUrlModelDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AreaModelDao.dropTable(db, ifExists);
        BannerModelDao.dropTable(db, ifExists);
        BaseMallEventResultDataDao.dropTable(db, ifExists);
        BaseShopModelDao.dropTable(db, ifExists);
        FeedsInfoModelDao.dropTable(db, ifExists);
        ModuleModelDao.dropTable(db, ifExists);
        ScanUrlModelDao.dropTable(db, ifExists);
    }
    
    public static DaoSession newDevSession(Context context, String name) {
        // Opens through DevOpenHelper, so if the stored version is older than SCHEMA_VERSION, all
        // tables are dropped and recreated before the session is returned.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's StandardDatabase, so the Database-based
        // constructor below does the registration.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each call adds a config for that DAO class to daoConfigMap, which both newSession
        // overloads pass to DaoSession.
        registerDaoClass(AreaModelDao.class);
        registerDaoClass(BannerModelDao.class);
        registerDaoClass(BaseMallEventResultDataDao.class);
        registerDaoClass(BaseShopModelDao.class);
        registerDaoClass(FeedsInfoModelDao.class);
        registerDaoClass(ModuleModelDao.class);
        registerDaoClass(ScanUrlModelDao.class);
    }

    /**
     * 创建一个管理对象的会话{@link android.database.sqlite.SQLiteDatabase}。
     * 可以有多个会话同时开放。
     */
    @Override
    public DaoSession newSession() {
        // Uses Session identity scope, so within one session, loading the same key twice returns
        // the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * 创建一个新的会话，实体缓存范围。
     * 可以有多个会话同时开放。
     */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database )} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
    
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
    
        public OpenHelper(Context context, String name,SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
    
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false means plain CREATE TABLE without IF NOT EXISTS; this is safe here
            // because onCreate is called only for a newly created database.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
    
        public DevOpenHelper(Context context, String name,SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
    
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true, so the drop also succeeds for a table that the old schema lacked;
            // every stored row is lost before onCreate rebuilds the tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
