/*
 * Lazily builds one process-wide Room database over the event table, kept in the file
 * dataStatv2.db, and hands it out through newInstance. Callers get null while no application
 * instance exists yet, and because nothing is cached in that case the next call tries again.
 */
package com.melretec.datastatistics.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cysalix.lib.BaseLibApplication;
import androidx.room.Database;
import com.melretec.datastatistics.database.dao2.EventModelDao;
import com.melretec.datastatistics.model.EventModel;

@Database(entities = {EventModel.class},version = 1,exportSchema = false)//实体
public abstract class DataStatDBStore extends RoomDatabase {

    public abstract EventModelDao getEventModelDao();

    private volatile static DataStatDBStore sDBStore;

    // allowMainThreadQueries lets DAO calls run on the UI thread. fallbackToDestructiveMigration
    // drops and recreates the tables when the stored version has no migration path.
    private static DataStatDBStore create() {
        if (BaseLibApplication.getInstance() == null) {
            return null;
        }
        return  Room.databaseBuilder(BaseLibApplication.getInstance(), DataStatDBStore.class, "dataStatv2.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    public static DataStatDBStore newInstance() {
        if (sDBStore == null) {
            synchronized (DataStatDBStore.class) {
                if (sDBStore == null) {
                    sDBStore = create();
                }
            }
        }
        return sDBStore;
    }
}
