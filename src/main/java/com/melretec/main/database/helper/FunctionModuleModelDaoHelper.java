/*
 * Singleton store for FunctionModuleModel rows. The DAO is fetched once from MainDBStore in the
 * private constructor. Inserts and the full clear go through ThreadPoolUtil.runOnDBThread, while
 * getModules reads synchronously on the calling worker thread.
 */
package com.melretec.main.database.helper;

import com.cysalix.lib.thread.ThreadPoolUtil;
import androidx.annotation.WorkerThread;
import com.melretec.main.database.MainDBStore;
import com.melretec.main.database.dao2.FunctionModuleModelDao;
import com.melretec.main.model.FunctionModuleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块模型层
 */
public class FunctionModuleModelDaoHelper {
    /**
     * Marked volatile so the double-checked locking below publishes a fully constructed helper.
     */
    private static volatile FunctionModuleModelDaoHelper sInstance;

    private FunctionModuleModelDao mDao;

    private FunctionModuleModelDaoHelper() {
        mDao = MainDBStore.newInstance().getFunctionModuleModelDao();
    }

    /**
     * Takes the class lock only while the instance is still null, and checks again inside it so
     * only one helper is built.
     */
    public static FunctionModuleModelDaoHelper newInstance() {
        if (sInstance == null) {
            synchronized (FunctionModuleModelDaoHelper.class) {
                if (sInstance == null) {
                    sInstance = new FunctionModuleModelDaoHelper();
                }
            }
        }
        return sInstance;
    }

    public boolean insertOrUpdate(FunctionModuleModel entity) {
        return false;
    }

    /**
     * Inserts the whole list on the DB thread, with no result or error returned to the caller.
     */
    public void insertList(List<FunctionModuleModel> list) {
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
     * 清除所有的功能
     */
    public void clean() {
        ThreadPoolUtil.runOnDBThread(new Runnable() {
            @Override
            public void run() {
                if (mDao != null) {
                    mDao.deleteALL();
                }
            }
        });
    }

    /**
     * 通过卡片类型获取某种类型卡片对应的模块列表
     */
    @WorkerThread
    public List<FunctionModuleModel> getModules(int range) {
        // Starts as an empty list so that a missing DAO returns empty rather than null. Otherwise
        // the DAO's list replaces it, with range passed unchanged as the module id.
        List<FunctionModuleModel> models = new ArrayList<>();
        if (mDao != null) {
            models = mDao.getListByModuleId(range);
        }
        return models;
    }
}
