/*
 * Singleton store for HomeRecommendModel rows. The DAO is fetched once from MainDBStore in the
 * private constructor. Inserts and the full delete are handed to ThreadPoolUtil.runOnDBThread,
 * while getRecommendList reads synchronously on the caller's worker thread.
 */
package com.melretec.main.database.helper;

import com.cysalix.lib.thread.ThreadPoolUtil;
import androidx.annotation.WorkerThread;
import com.melretec.main.database.MainDBStore;
import com.melretec.main.database.dao2.HomeRecommendModelDao;
import com.melretec.main.model.HomeRecommendModel;

import java.util.ArrayList;
import java.util.List;

/**
 * homeRecommondModel数据管理类
 */
public class HomeRecommendModelDaoHelper {


    /**
     * Marked volatile so the double-checked locking in newInstance hands other threads a fully
     * built helper.
     */
    private static volatile HomeRecommendModelDaoHelper sInstance;

    private HomeRecommendModelDao mDao;

    private HomeRecommendModelDaoHelper() {
        mDao = MainDBStore.newInstance().getHomeRecommendModelDao();
    }

    /**
     * Takes the class lock only while the instance is null, and checks again inside it so only one
     * helper is created.
     */
    public static HomeRecommendModelDaoHelper newInstance() {
        if (sInstance == null) {
            synchronized (HomeRecommendModelDaoHelper.class) {
                if (sInstance == null) {
                    sInstance = new HomeRecommendModelDaoHelper();
                }
            }
        }
        return sInstance;
    }

    public boolean insertOrUpdate(HomeRecommendModel entity) {
        return false;
    }

    /**
     * Inserts the list on the DB thread; the caller gets neither row ids nor errors back.
     */
    public void insertList(final List<HomeRecommendModel> list) {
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
    public List<HomeRecommendModel> getRecommendList() {
        // Starts empty so a missing DAO yields an empty list rather than null; otherwise it
        // returns the DAO's full list.
        List<HomeRecommendModel> list = new ArrayList<>();

        if (mDao != null) {
            list = mDao.getList();
        }
        return list;
    }

    /**
     * Removes every recommendation row through deleteALL on the DB thread.
     */
    public void deleteRecommendList() {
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
