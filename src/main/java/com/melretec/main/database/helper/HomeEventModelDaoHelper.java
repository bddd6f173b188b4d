/*
 * Singleton store for HomeEventModel rows, grouped by an integer id. The DAO is fetched once from
 * MainDBStore. Inserts and per-group deletes go through ThreadPoolUtil.runOnDBThread, while
 * getEventsByType reads synchronously on the caller's worker thread.
 */
package com.melretec.main.database.helper;

import com.cysalix.lib.thread.ThreadPoolUtil;
import androidx.annotation.WorkerThread;
import com.melretec.main.database.MainDBStore;
import com.melretec.main.database.dao2.HomeEventModelDao;
import com.melretec.main.model.HomeEventModel;

import java.util.ArrayList;
import java.util.List;

/**
 * HomeEventModel 数据库存储助手类
 */
public class HomeEventModelDaoHelper {

    /**
     * Marked volatile so the double-checked locking in newInstance publishes a fully built helper.
     */
    private static volatile HomeEventModelDaoHelper sInstance;

    private HomeEventModelDao mDao;

    private HomeEventModelDaoHelper() {
        mDao = MainDBStore.newInstance().getHomeEventModelDao();
    }

    /**
     * Checks null twice, outside and inside the class lock, so only the first caller constructs
     * the helper.
     */
    public static HomeEventModelDaoHelper newInstance() {
        if (sInstance == null) {
            synchronized (HomeEventModelDaoHelper.class) {
                if (sInstance == null) {
                    sInstance = new HomeEventModelDaoHelper();
                }
            }
        }
        return sInstance;
    }

    public boolean insertOrUpdate(HomeEventModel entity) {
        return false;
    }

    /**
     * Inserts the list on the DB thread; the caller receives no row ids or errors.
     */
    public void insertList(final List<HomeEventModel> list) {
        ThreadPoolUtil.runOnDBThread(new Runnable() {
            @Override
            public void run() {
                if (mDao != null) {
                    mDao.insertList(list);
                }
            }
        });
    }

    @WorkerThread
    public List<HomeEventModel> getEventsByType(final int groupId) {
        // Starts empty so a missing DAO gives an empty list. Otherwise groupId is passed to
        // getListByType and that list is returned.
        List<HomeEventModel> list = new ArrayList<>();
        if (mDao != null) {
            list = mDao.getListByType(groupId);
        }

        return list;
    }

    /**
     * Deletes by the same groupId key used in getEventsByType, so one group can be cleared without
     * touching the others.
     */
    public void deleteEventByType(final int groupId) {
        ThreadPoolUtil.runOnDBThread(new Runnable() {
            @Override
            public void run() {
                if (mDao != null) {
                    mDao.deleteByType(groupId);
                }
            }
        });
    }

}
