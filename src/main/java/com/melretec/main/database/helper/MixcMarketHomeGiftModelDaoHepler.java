/*
 * Keeps one process-wide helper around the gift model DAO obtained from MainDBStore, created on
 * first request. Inserts and deletes are wrapped in lambdas handed to ThreadPoolUtil.runOnDBThread
 * and return nothing to the caller. The read by type runs on the calling thread and is marked for
 * worker threads. If the DAO is null, every operation does nothing and the read gives an empty
 * list.
 */
package com.melretec.main.database.helper;

import com.cysalix.lib.thread.ThreadPoolUtil;
import androidx.annotation.WorkerThread;
import com.melretec.main.database.MainDBStore;
import com.melretec.main.database.dao2.MixcMarketHomeGiftModelDao;
import com.melretec.main.model.MixcMarketHomeGiftModel;

import java.util.ArrayList;
import java.util.List;

public class MixcMarketHomeGiftModelDaoHepler {

    private MixcMarketHomeGiftModelDao dao;
    /**
     * Volatile so that a thread passing the unlocked first null check also sees a fully
     * constructed helper.
     */
    private static volatile MixcMarketHomeGiftModelDaoHepler sInstance;

    private MixcMarketHomeGiftModelDaoHepler() {
        dao = MainDBStore.newInstance().getMixcMarketHomeGiftModelDao();
    }

    public static MixcMarketHomeGiftModelDaoHepler newInstance() {
        if (sInstance == null) {
            synchronized (MixcMarketHomeGiftModelDaoHepler.class) {
                if (sInstance == null) {
                    sInstance = new MixcMarketHomeGiftModelDaoHepler();
                }
            }
        }
        return sInstance;
    }

    public void insertList(final List<MixcMarketHomeGiftModel> dbMixcTimeModels) {
        ThreadPoolUtil.runOnDBThread(() -> {
            if (dao != null) {
                dao.insertList(dbMixcTimeModels);
            }
        });
    }

    public boolean insertOrUpdate(MixcMarketHomeGiftModel configDBModel) {
        return false;
    }

    @WorkerThread
    public List<MixcMarketHomeGiftModel> getGiftsByType(int type) {
        List<MixcMarketHomeGiftModel> ret = new ArrayList<>();
        if (dao != null) {
            ret = dao.getListByType(type);
        }
        return ret;
    }

    public void deleteGiftsByType(final int type) {
        ThreadPoolUtil.runOnDBThread(() -> {
            if (dao != null) {
                dao.deleteByType(type);
            }
        });
    }

}
