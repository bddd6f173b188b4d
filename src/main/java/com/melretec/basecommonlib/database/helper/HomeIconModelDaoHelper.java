/*
 * Keeps HomeIconModel rows in the table behind a static HomeIconModelDao. insertList adds icons in
 * one transaction, getList returns every stored row and clear empties the table. Only newInstance
 * can create the helper, and no method touches the database while the DAO is null.
 */
package com.melretec.basecommonlib.database.helper;

import android.content.Context;

import com.melretec.basecommonlib.database.dao.HomeIconModelDao;
import com.melretec.basecommonlib.model.HomeIconModel;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 模块列表数据
 */

public class HomeIconModelDaoHelper extends BaseDaoHelper<HomeIconModel> {

    private static HomeIconModelDaoHelper mHomeIconDaoHelper;
    private static HomeIconModelDao mHomeIconModelDao;


    private HomeIconModelDaoHelper(Context context) {
        super(context);
        if (mHomeIconModelDao == null) {
            mHomeIconModelDao = getDao(HomeIconModelDao.class);
        }
    }

    public static synchronized HomeIconModelDaoHelper newInstance(Context context) {
        if (mHomeIconDaoHelper == null) {
            mHomeIconDaoHelper = new HomeIconModelDaoHelper(context);
        }
        return mHomeIconDaoHelper;
    }

    @Override
    public boolean insertOrUpdate(HomeIconModel homeIconModel) {
        return false;
    }

    @Override
    public void insertList(List<HomeIconModel> homeIconModelList) {
        if (null != mHomeIconModelDao) {
            mHomeIconModelDao.insertInTx(homeIconModelList);
        }
    }

    /**
     * Returns an empty list rather than null when the DAO is missing; otherwise loadAll replaces
     * it with all rows, in no order this code sets.
     */
    public List<HomeIconModel> getList() {
        List<HomeIconModel> li = new ArrayList<>();
        if (mHomeIconModelDao != null) {
            li = mHomeIconModelDao.loadAll();
        }
        return li;
    }



    /**
     * Removes every stored row; nothing happens while the DAO is null.
     */
    public void clear() {
        if (null != mHomeIconModelDao) {
            mHomeIconModelDao.deleteAll();
        }
    }
}
