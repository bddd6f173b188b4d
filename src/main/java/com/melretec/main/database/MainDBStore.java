/*
 * Declares a Room database of nine entity tables in the file mainv2.db and hands out one shared
 * instance of it. Callers get the instance from newInstance() and then a DAO from one of the
 * abstract getters, whose bodies Room supplies when the database is built. The instance is built
 * lazily from the application context. It permits queries on the main thread and rebuilds its
 * tables empty when the stored schema version has no migration path.
 */
package com.melretec.main.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import androidx.room.Database;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.main.database.bean.HomeCardModelDB;
import com.melretec.main.database.dao2.CardModelDao;
import com.melretec.main.database.dao2.FunctionModuleModelDao;
import com.melretec.main.database.dao2.HomeCardModelDao;
import com.melretec.main.database.dao2.HomeEventModelDao;
import com.melretec.main.database.dao2.HomeIconModelDao;
import com.melretec.main.database.dao2.HomeRecommendModelDao;
import com.melretec.main.database.dao2.HomeSpecialModelDao;
import com.melretec.main.database.dao2.MixcMarketHomeGiftModelDao;
import com.melretec.main.database.dao2.PromotionModelDao;
import com.melretec.main.model.CardModel;
import com.melretec.main.model.FunctionModuleModel;
import com.melretec.main.model.HomeEventModel;
import com.melretec.main.model.HomeIconModel;
import com.melretec.main.model.HomeRecommendModel;
import com.melretec.main.model.HomeSpecialModel;
import com.melretec.main.model.MixcMarketHomeGiftModel;
import com.melretec.main.model.PromotionModel;

/**
 * Raising version without adding a migration erases stored rows, because of the destructive
 * fallback set in create(). A class used as a table must appear in this list for Room to create
 * that table.
 */
@Database(entities = {
            CardModel.class
        ,FunctionModuleModel.class
        ,HomeCardModelDB.class
        ,HomeEventModel.class
        ,HomeIconModel.class
        ,HomeRecommendModel.class
        ,HomeSpecialModel.class
        ,MixcMarketHomeGiftModel.class
        ,PromotionModel.class
        ,},
        version = 3, exportSchema = false)
public abstract class MainDBStore extends RoomDatabase {

    // Volatile so that a thread skipping the lock in newInstance() still sees a fully built
    // instance.
    private static volatile MainDBStore sDBStore;


    public abstract CardModelDao getCardModelDao();

    public abstract FunctionModuleModelDao getFunctionModuleModelDao();

    public abstract HomeCardModelDao getHomeCardModelDao();

    public abstract HomeEventModelDao getHomeEventModelDao();

    public abstract HomeIconModelDao getHomeIconModelDao();

    public abstract HomeRecommendModelDao getHomeRecommendModelDao();

    public abstract HomeSpecialModelDao getHomeSpecialModelDao();

    public abstract MixcMarketHomeGiftModelDao getMixcMarketHomeGiftModelDao();

    public abstract PromotionModelDao getPromotionModelDao();


    // 初始化数据库
    private static MainDBStore create() {

        // Without an application context no database can be opened, so callers receive null and
        // must check for it. sDBStore stays null, and the next call tries again.
        if (null == BaseCommonLibApplication.getApp()) {
            return null;
        }

        return Room.databaseBuilder(BaseCommonLibApplication.getApp(),
                        MainDBStore.class, "mainv2.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    // 多线程创建
    public static MainDBStore newInstance() {
        // 双重检查锁定模式,只有在第一次创建时才会加锁,提高性能
        if (sDBStore == null) {
            // 加锁，保证只创建一次
            synchronized (MainDBStore.class) {
                // 再次检查是否为空
                if (sDBStore == null) {
                    // 创建单例对象
                    sDBStore = create();
                }
            }
        }
        return sDBStore;
    }
}
