/*
 * Looks up city area records by numeric code, by name or by parent code, and every shown read goes
 * to the external database taken from the application instance rather than through the DAO fetched
 * in the constructor. The single-record lookups log any failure and return null, so callers cannot
 * tell "not found" from "failed". All reads are marked for worker threads.
 */
package com.melretec.basecommonlib.database.helper;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.LogUtil;
import androidx.annotation.WorkerThread;
import com.melretec.basecommonlib.database.DBStore;
import com.melretec.basecommonlib.database.DaoExternalDB;
import com.melretec.basecommonlib.database.dao2.AreaModelDao;
import com.melretec.basecommonlib.model.AreaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 区域相关 外部库 helper 类
 */
public class AreaModelDaoHelper {

    private static volatile AreaModelDaoHelper sInstance;
    private AreaModelDao mDao;

    private AreaModelDaoHelper() {
        mDao = DBStore.newInstance().getAreaModelDao();
    }

    /**
     * Double-checked locking: the volatile field lets threads that skip the lock see only a fully
     * built instance, and the second check inside the lock stops two threads that both saw null
     * from each creating one.
     */
    public static AreaModelDaoHelper newInstance() {
        if (sInstance == null) {
            synchronized (AreaModelDaoHelper.class) {
                if (sInstance == null) {
                    sInstance = new AreaModelDaoHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 城市 code
     */
    @WorkerThread
    public AreaModel getAreaModelByCode(String code) {
        AreaModel model = null;
        try {
            // The code string is parsed to an int first, so null, non-numeric or out-of-range
            // input such as "abc" throws NumberFormatException here; "110100" is passed on as
            // 110100.
            model = DaoExternalDB.getInstance(BaseLibApplication.getInstance()).getCityAreaModelByCode(Integer.parseInt(code));
        } catch (Exception e) {
            // Only the message is logged and model stays null, so a parse failure and a database
            // failure look the same to the caller.
            LogUtil.e(e.getMessage());
        }
        return model;
    }

    @WorkerThread
    public AreaModel getAreaModelByName(String cityName) {
        AreaModel model = null;
        try {
            model = DaoExternalDB.getInstance(BaseLibApplication.getInstance()).getCityAreaModelByName(cityName);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return model;
    }

    public boolean insertOrUpdate(AreaModel item) {
        return false;
    }

    @WorkerThread
    public List<AreaModel> getAreaModelsByPid(int parentCode) {
        List<AreaModel> list = new ArrayList<>();

        if (list.size() == 0) {
            // The list returned is whatever the external database gives for parentCode, and it
            // replaces the empty list made just above.
            list = DaoExternalDB.getInstance(BaseLibApplication.getInstance()).getCityAreaModels(parentCode);
        }

        return list;
    }

    public void insertList(List<AreaModel> list) {

    }

}
