/*
 * Singleton store for HomeIconModel rows. The DAO is obtained once from MainDBStore in the private
 * constructor. Inserts and the full clear are passed to ThreadPoolUtil.runOnDBThread, while
 * getList reads synchronously on the calling worker thread.
 */
package com.melretec.main.database.helper;

import com.cysalix.lib.thread.ThreadPoolUtil;
import androidx.annotation.WorkerThread;
import com.melretec.main.database.MainDBStore;
import com.melretec.main.database.dao2.HomeIconModelDao;
import com.melretec.main.model.HomeIconModel;

import java.util.ArrayList;
import java.util.List;

/**
 * HomeIconModel 数据库存储助手类
 */
public class HomeIconModelDaoHelper {

    /**
     * Marked volatile so the double-checked locking below publishes a fully built helper.
     */
    private static volatile HomeIconModelDaoHelper sInstance;

    private HomeIconModelDao mDao;

    private HomeIconModelDaoHelper() {
        mDao = MainDBStore.newInstance().getHomeIconModelDao();
    }

    /**
     * Takes the class lock only while the instance is null, and checks again inside it so a single
     * helper is built.
     */
    public static HomeIconModelDaoHelper newInstance() {
        if (sInstance == null) {
            synchronized (HomeIconModelDaoHelper.class) {
                if (sInstance == null) {
                    sInstance = new HomeIconModelDaoHelper();
                }
            }
        }
        return sInstance;
    }

    public boolean insertOrUpdate(HomeIconModel entity) {
        return false;
    }

    /**
     * Inserts the list on the DB thread; nothing is returned to the caller.
     */
    public void insertList(final List<HomeIconModel> list) {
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
    public List<HomeIconModel> getList() {
        // Starts empty so a missing DAO yields an empty list instead of null; otherwise it returns
        // the DAO's full list.
        List<HomeIconModel> list = new ArrayList<>();

        if (mDao != null) {
            list = mDao.getList();
        }

        return list;
    }

    /**
     * Removes every icon row through deleteALL on the DB thread.
     */
    public void clear() {
        ThreadPoolUtil.runOnDBThread(new Runnable() {
            @Override
            public void run() {
                if (mDao != null) {
                    mDao.deleteALL();
                }
            }
        });
    }

}
