/*
 * Singleton wrapper around CardModelDao. The private constructor fetches the DAO once from
 * MainDBStore. Inserts and deletes are passed to ThreadPoolUtil.runOnDBThread and return nothing,
 * while the card lookup runs directly on the caller's worker thread.
 */
package com.melretec.main.database.helper;

import com.cysalix.lib.thread.ThreadPoolUtil;
import androidx.annotation.WorkerThread;
import com.melretec.main.database.MainDBStore;
import com.melretec.main.database.dao2.CardModelDao;
import com.melretec.main.model.CardModel;

import java.util.List;

/**
 * CardModel 数据库存储助手类
 */
public class CardModelDaoHelper {


    /**
     * Marked volatile so the double-checked locking in newInstance hands other threads a fully
     * built helper.
     */
    private static volatile CardModelDaoHelper sInstance;

    private CardModelDao mDao;

    private CardModelDaoHelper() {
        mDao = MainDBStore.newInstance().getCardModelDao();
    }

    /**
     * Checks null outside and again inside the class lock, so only the first caller constructs the
     * helper.
     */
    public static CardModelDaoHelper newInstance() {
        if (sInstance == null) {
            synchronized (CardModelDaoHelper.class) {
                if (sInstance == null) {
                    sInstance = new CardModelDaoHelper();
                }
            }
        }
        return sInstance;
    }

    public boolean insertOrUpdate(CardModel entity) {
        return false;
    }

    /**
     * The list goes to the DAO unchanged, and the caller gets no result or error back.
     */
    public void insertList(final List<CardModel> list) {
        ThreadPoolUtil.runOnDBThread(new Runnable() {
            @Override
            public void run() {
                if (mDao != null) {
                    mDao.insertList(list);
                }
            }
        });
    }

    /**
     * Returns null when there is no DAO or when the lookup throws NumberFormatException, which is
     * only printed; otherwise it returns whatever getBeanByCode returns.
     */
    @WorkerThread
    public CardModel getCardModel(final String bizCode) {
        CardModel model = null;
        if (mDao != null) {
            try {
                model = mDao.getBeanByCode(bizCode);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return model;
    }

    /**
     * Clears every card row through deleteALL on the DB thread.
     */
    public void deleteAll() {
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
