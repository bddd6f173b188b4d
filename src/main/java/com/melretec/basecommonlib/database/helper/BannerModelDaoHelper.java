/*
 * Keeps banner records per location in a lazily created singleton. Reads run synchronously on the
 * caller's worker thread. Inserts and deletes are queued on the shared database thread through
 * ThreadPoolUtil and return before they run, so a read issued right after a write may not yet see
 * it.
 */
package com.melretec.basecommonlib.database.helper;

import com.cysalix.lib.thread.ThreadPoolUtil;
import androidx.annotation.WorkerThread;
import com.melretec.basecommonlib.database.DBStore;
import com.melretec.basecommonlib.database.dao2.BannerModelDao;
import com.melretec.basecommonlib.model.BannerModel;

import java.util.List;

public class BannerModelDaoHelper {
    private static volatile BannerModelDaoHelper sInstance;
    private BannerModelDao mDao;

    private BannerModelDaoHelper() {
        mDao = DBStore.newInstance().getBannerModelDao();
    }

    /**
     * Same double-checked singleton as the other helpers; the volatile field keeps a half-built
     * instance from being seen.
     */
    public static BannerModelDaoHelper newInstance() {
        if (sInstance == null) {
            synchronized (BannerModelDaoHelper.class) {
                if (sInstance == null) {
                    sInstance = new BannerModelDaoHelper();
                }
            }
        }
        return sInstance;
    }

    @WorkerThread
    public List<BannerModel> getBannersByLocation(String location) {
        // Returns null, not an empty list, when no DAO was obtained, so callers must check for
        // null.
        if (mDao != null) {
            return mDao.getListByLocation(location);
        }
        return null;
    }


    public boolean insertOrUpdate(BannerModel item) {
        if (mDao != null) {
            // mDao is checked before queuing and again inside the task, which skips the write when
            // no DAO exists at either point.
            ThreadPoolUtil.runOnDBThread(() -> {
                if (mDao != null) {
                    mDao.insert(item);
                }
            });
        }
        // Returns false in every case, since the insert has only been queued; the value says
        // nothing about success.
        return false;
    }

    public void insertList(List<BannerModel> list) {
        ThreadPoolUtil.runOnDBThread(()->{
            if (mDao != null) {
                mDao.insertList(list);
            }
        });
    }

    public void deleteByLocation(String location) {
        ThreadPoolUtil.runOnDBThread(()->{
            if (mDao != null) {
                mDao.deleteByLocation(location);
            }
        });
    }
}
