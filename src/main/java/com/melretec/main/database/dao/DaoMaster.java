/*
 * Registers the DAO classes for nine entity tables at schema version 4 and can create or drop all
 * of those tables in one call. OpenHelper builds the tables on first creation. DevOpenHelper
 * handles any upgrade by dropping every table and creating it again, so stored rows are lost. A
 * DaoMaster hands its db and daoConfigMap to each DaoSession it creates.
 */
package com.melretec.main.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cysalix.mixc.eva;
import com.cysalix.mixc.ewd;
import com.cysalix.mixc.ewe;
import com.cysalix.mixc.ewj;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 4): knows all DAOs.
*/
public class DaoMaster extends eva {
    /**
     * This value goes to both open-helper constructors and to the base class. Changing it sends
     * existing databases through onUpgrade, which in DevOpenHelper drops all tables.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(ewd db, boolean ifNotExists) {
        HomeCardModelDao.createTable(db, ifNotExists);
        CardModelDao.createTable(db, ifNotExists);
        FunctionModuleModelDao.createTable(db, ifNotExists);
        HomeEventModelDao.createTable(db, ifNotExists);
        HomeIconModelDao.createTable(db, ifNotExists);
        HomeRecommendModelDao.createTable(db, ifNotExists);
        HomeSpecialModelDao.createTable(db, ifNotExists);
        MixcMarketHomeGiftModelDao.createTable(db, ifNotExists);
        PromotionModelDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(ewd db, boolean ifExists) {
        HomeCardModelDao.dropTable(db, ifExists);
        CardModelDao.dropTable(db, ifExists);
        FunctionModuleModelDao.dropTable(db, ifExists);
        HomeEventModelDao.dropTable(db, ifExists);
        HomeIconModelDao.dropTable(db, ifExists);
        HomeRecommendModelDao.dropTable(db, ifExists);
        HomeSpecialModelDao.dropTable(db, ifExists);
        MixcMarketHomeGiftModelDao.dropTable(db, ifExists);
        PromotionModelDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract, and it defines only onCreate, so upgrade behaviour comes from a subclass such as
     * DevOpenHelper.
     */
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
            // ifNotExists is false, so a table that already exists makes CREATE TABLE fail. This
            // path is meant for a freshly created database.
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
            // ifExists is true, so a table absent from the old schema does not stop the drop.
            // onCreate then rebuilds all nine tables at the new version, empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Each call builds a new DevOpenHelper, master and Session-scoped session for the named
     * database.
     */
    public static DaoSession newDevSession(Context context, String name) {
        DevOpenHelper helper = new DevOpenHelper(context, name);
        ewd db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps the platform database in ewj so that construction goes through the ewd constructor
     * below.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new ewj(db));
    }

    public DaoMaster(ewd db) {
        super(db, SCHEMA_VERSION);
        // Each class registered here must also appear in createAllTables, dropAllTables and
        // DaoSession, which looks up its config by this same class.
        registerDaoClass(HomeCardModelDao.class);
        registerDaoClass(CardModelDao.class);
        registerDaoClass(FunctionModuleModelDao.class);
        registerDaoClass(HomeEventModelDao.class);
        registerDaoClass(HomeIconModelDao.class);
        registerDaoClass(HomeRecommendModelDao.class);
        registerDaoClass(HomeSpecialModelDao.class);
        registerDaoClass(MixcMarketHomeGiftModelDao.class);
        registerDaoClass(PromotionModelDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session is the default identity scope. The db and daoConfigMap held by this master are
        // passed to every session it creates.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
