/*
 * Keeps shop records grouped by mall number in a lazily created singleton. The list lookup runs
 * synchronously on the caller's worker thread. Inserts and deletions by mall are queued on the
 * shared database thread and return at once, so order matters: a read right after a queued write
 * may still see old rows.
 */
package com.melretec.basecommonlib.database.helper;

import com.cysalix.lib.thread.ThreadPoolUtil;
import androidx.annotation.WorkerThread;
import com.melretec.basecommonlib.database.DBStore;
import com.melretec.basecommonlib.database.dao2.BaseShopModelDao;
import com.melretec.basecommonlib.model.BaseShopModel;

import java.util.List;

public class BaseShopModelDaoHelper {

    private static volatile BaseShopModelDaoHelper sInstance;
    private BaseShopModelDao mDao;

    private BaseShopModelDaoHelper() {
        mDao = DBStore.newInstance().getBaseShopModelDao();
    }

    /**
     * Double-checked locking with a volatile field, so only one helper and one DAO reference exist
     * per process.
     */
    public static BaseShopModelDaoHelper newInstance() {
        if (sInstance == null) {
            synchronized (BaseShopModelDaoHelper.class) {
                if (sInstance == null) {
                    sInstance = new BaseShopModelDaoHelper();
                }
            }
        }
        return sInstance;
    }

    @WorkerThread
    public List<BaseShopModel> getListByMallNo(String mallNo) {
        // A missing DAO yields null instead of an empty list, and callers must handle both.
        if (mDao == null) {
            return null;
        }
        return mDao.getListByMallNo(mallNo);
    }


    public boolean insertOrUpdate(BaseShopModel item) {
        if (mDao != null) {
            ThreadPoolUtil.runOnDBThread(() -> {
                if (mDao != null) {
                    mDao.insert(item);
                }
            });
        }
        // Always false, because the write has only been queued when this returns.
        return false;
    }

    public void insertList(List<BaseShopModel> list) {
        ThreadPoolUtil.runOnDBThread(()->{
            if (mDao != null) {
                mDao.insertList(list);
            }
        });
    }

    /**
     * Every shop row for this mall is removed once the queued task runs on the database thread.
     */
    public void deleteAllByMallNo(String mallNo) {
        ThreadPoolUtil.runOnDBThread(()->{
            if (mDao != null) {
                mDao.deleteByMallNo(mallNo);
            }
        });
    }
}
