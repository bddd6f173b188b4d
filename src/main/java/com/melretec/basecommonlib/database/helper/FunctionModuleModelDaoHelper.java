/*
 * Reads and writes FunctionModuleModel rows through a FunctionModuleModelDao kept in the static
 * field mHomeIconModelDao. The constructor is private, so the synchronized newInstance is the only
 * way to get a helper. Concurrent first calls build just one, and only the context from the first
 * call is used.
 */
package com.melretec.basecommonlib.database.helper;

import android.content.Context;

import com.melretec.basecommonlib.database.dao.FunctionModuleModelDao;
import com.melretec.basecommonlib.model.FunctionModuleModel;

import java.util.ArrayList;
import java.util.List;

public class FunctionModuleModelDaoHelper extends BaseDaoHelper<FunctionModuleModel> {

    private static FunctionModuleModelDaoHelper mFunctionModuleDaoHelper;
    private static FunctionModuleModelDao mHomeIconModelDao;


    /**
     * Fetches the DAO only if no earlier construction already did.
     */
    private FunctionModuleModelDaoHelper(Context context) {
        super(context);
        if (mHomeIconModelDao == null) {
            mHomeIconModelDao = getDao(FunctionModuleModelDao.class);
        }
    }


    public static synchronized FunctionModuleModelDaoHelper newInstance(Context context) {
        if (mFunctionModuleDaoHelper == null) {
            mFunctionModuleDaoHelper = new FunctionModuleModelDaoHelper(context);
        }
        return mFunctionModuleDaoHelper;
    }

    @Override
    public boolean insertOrUpdate(FunctionModuleModel functionModuleModel) {
        return false;
    }


    @Override
    public void insertList(List<FunctionModuleModel> functionModuleModelList) {
        // Inserts the whole list in one transaction; nothing happens while the DAO is null.
        if (mHomeIconModelDao != null) {
            mHomeIconModelDao.insertInTx(functionModuleModelList);
        }
    }


    /**
     * Starts from an empty list, so callers get an empty list rather than null when the DAO is
     * missing. Otherwise the list is replaced by the query builder result built on the ModuleId
     * property with moduleId.
     */
    public List<FunctionModuleModel> getModules(int moduleId) {
        List<FunctionModuleModel> li = new ArrayList<>();
        if (mHomeIconModelDao != null) {
            li = mHomeIconModelDao.queryBuilder().a(FunctionModuleModelDao.Properties.ModuleId.a(moduleId)).g();
        }
        return li;
    }


    /**
     * Removes every row of the table, not only those of one module.
     */
    public void clean() {
        if (null != mHomeIconModelDao) {
            mHomeIconModelDao.deleteAll();
        }
    }
}
