/*
 * Singleton store for PromotionModel rows, backed by PromotionModelDao, which
 * PromotionModelDao_Impl implements. Inserts and the full delete are passed to
 * ThreadPoolUtil.runOnDBThread. getPromotionList reads every row synchronously on the caller's
 * worker thread.
 */
package com.melretec.main.database.helper;

import com.cysalix.lib.thread.ThreadPoolUtil;
import androidx.annotation.WorkerThread;
import com.melretec.main.database.MainDBStore;
import com.melretec.main.database.dao2.PromotionModelDao;
import com.melretec.main.model.PromotionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * PromotionModel 数据管理类
 */
public class HomePromotionModelDaoHelper {

    /**
     * Marked volatile so the double-checked locking in newInstance publishes a fully built helper.
     */
    private static volatile HomePromotionModelDaoHelper sInstance;

    private PromotionModelDao mDao;

    private HomePromotionModelDaoHelper() {
        mDao = MainDBStore.newInstance().getPromotionModelDao();
    }

    /**
     * Checks null outside and again inside the class lock, so only the first caller constructs the
     * helper.
     */
    public static HomePromotionModelDaoHelper newInstance() {
        if (sInstance == null) {
            synchronized (HomePromotionModelDaoHelper.class) {
                if (sInstance == null) {
                    sInstance = new HomePromotionModelDaoHelper();
                }
            }
        }
        return sInstance;
    }

    public boolean insertOrUpdate(PromotionModel entity) {
        return false;
    }

    /**
     * With PromotionModelDao_Impl, the whole list is written with INSERT OR REPLACE in one
     * transaction, on the DB thread.
     */
    public void insertList(final List<PromotionModel> list) {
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
    public List<PromotionModel> getPromotionList() {
        // Starts empty so a missing DAO returns an empty list. With PromotionModelDao_Impl,
        // getList also returns an empty list, not null, for an empty table.
        List<PromotionModel> list = new ArrayList<>();
        if (mDao != null) {
            list = mDao.getList();
        }
        return list;
    }

    /**
     * Clears the whole promotion table through deleteALL on the DB thread.
     */
    public void deletePromotionList() {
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
