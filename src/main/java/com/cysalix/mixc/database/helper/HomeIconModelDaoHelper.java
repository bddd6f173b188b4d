/*
 * Singleton helper that keeps HomeIconModel rows in a static HomeIconModelDao with no filtering.
 * insertList adds rows in one transaction, getList loads every row, and clear deletes them all.
 */
package com.cysalix.mixc.database.helper;

import android.content.Context;

import com.cysalix.mixc.database.dao.HomeIconModelDao;
import com.cysalix.mixc.model.HomeIconModel;

import java.util.ArrayList;
import java.util.List;

public class HomeIconModelDaoHelper extends BaseDaoHelper<HomeIconModel> {

    private static HomeIconModelDaoHelper mHomeIconDaoHelper;
    private static HomeIconModelDao mHomeIconModelDao;

    private HomeIconModelDaoHelper(Context context) {
        super(context);
        if (mHomeIconModelDao == null) {
            mHomeIconModelDao = (HomeIconModelDao) getDao(HomeIconModelDao.class);
        }
    }

    public static synchronized HomeIconModelDaoHelper newInstance(Context context) {
        if (mHomeIconDaoHelper == null) {
            mHomeIconDaoHelper = new HomeIconModelDaoHelper(context);
        }
        return mHomeIconDaoHelper;
    }

    @Override
    public boolean insertOrUpdate(HomeIconModel model) {
        return false;
    }

    @Override
    public void insertList(List<HomeIconModel> list) {
        if (mHomeIconModelDao != null) {
            // Rows are inserted, not replaced, within one transaction.
            mHomeIconModelDao.insertInTx(list);
        }
    }

    public List<HomeIconModel> getList() {
        // An empty list, not null, when the DAO is missing; otherwise loadAll returns every stored
        // row.
        List<HomeIconModel> list = new ArrayList<>();
        if (mHomeIconModelDao != null) {
            list = mHomeIconModelDao.loadAll();
        }
        return list;
    }

    /**
     * Empties the whole table in one call.
     */
    public void clear() {
        if (mHomeIconModelDao != null) {
            mHomeIconModelDao.deleteAll();
        }
    }
}
