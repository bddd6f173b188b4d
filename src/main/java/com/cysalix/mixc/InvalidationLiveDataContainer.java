/*
 * Keeps a RoomDatabase and the set of LiveData objects that are currently active. create builds an
 * androidx.room.m live data tied to this container and the database for the given tables and
 * query. onActive and onInactive add and remove entries, so the set holds only the observed
 * instances.
 */
package com.cysalix.mixc;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Holds a set of live data instances and provides a way to remove them from the same set.
 */
public class InvalidationLiveDataContainer {
    public final RoomDatabase mDatabase;

    @x68
    public final Set<LiveData> mLiveDataSet = Collections.newSetFromMap(new IdentityHashMap<>());

    public InvalidationLiveDataContainer(RoomDatabase database) {
        mDatabase = database;
    }

    public <T> LiveData<T> create(String[] tableNames, boolean inTransaction,
            Callable<T> computeFunction) {
        return new androidx.room.m<>(mDatabase, this,
                inTransaction, computeFunction, tableNames);
    }

    public void onActive(LiveData liveData) {
        mLiveDataSet.add(liveData);
    }

    public void onInactive(LiveData liveData) {
        mLiveDataSet.remove(liveData);
    }
}
