/*
 * Declares the Room database of six model tables at schema version 2 and hands out one shared
 * instance through newInstance. create builds it on the application object from
 * BaseCommonLibApplication; the DAO getters are implemented by the concrete subclass.
 */
package com.melretec.basecommonlib.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import androidx.room.Database;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.database.bean.FeedsInfoModelDB;
import com.melretec.basecommonlib.database.dao2.AreaModelDao;
import com.melretec.basecommonlib.database.dao2.BannerModelDao;
import com.melretec.basecommonlib.database.dao2.BaseShopModelDao;
import com.melretec.basecommonlib.database.dao2.FeedsInfoModelDao;
import com.melretec.basecommonlib.database.dao2.ModuleModelDao;
import com.melretec.basecommonlib.database.dao2.ScanUrlModelDao;
import com.melretec.basecommonlib.model.AreaModel;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.model.ScanUrlModel;

@Database(
        entities = {AreaModel.class, BannerModel.class, BaseShopModel.class, FeedsInfoModelDB.class, ModuleModel.class, ScanUrlModel.class},
        exportSchema = false,
        version = 2
)
public abstract class DBStore extends RoomDatabase {

    // volatile so the unlocked check in newInstance sees only a fully built instance.
    private static volatile DBStore sDBStore = null;

    private static DBStore create() {

        // Returns null while no application is set. newInstance does not cache null, so a later
        // call tries again.
        if (BaseCommonLibApplication.getApp() == null)
            return null;

        // Queries may run on the main thread. A version change with no migration drops and
        // recreates every table, losing its rows.
        return Room.databaseBuilder(BaseCommonLibApplication.getApp(), DBStore.class, "commonv2.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    // Double-checked creation: at most one thread runs create, and later calls skip the lock.
    public static DBStore newInstance() {
        if (sDBStore == null) {
            synchronized (DBStore.class) {
                if (sDBStore == null) {
                    sDBStore = create();
                }
            }
        }
        return sDBStore;
    }


    public abstract AreaModelDao getAreaModelDao();

    public abstract BannerModelDao getBannerModelDao();

    public abstract BaseShopModelDao getBaseShopModelDao();

    public abstract FeedsInfoModelDao getFeedsInfoModelDao();

    public abstract ModuleModelDao getModuleModelDao();

    public abstract ScanUrlModelDao getScanUrlModelDao();
}
