/*
 * Singleton helper holding FunctionModuleModel rows in a static DAO field named mHomeIconModelDao.
 * Reads filter on the ModuleId property, and clean empties the whole table through deleteAll.
 * insertList adds rows in one transaction without replacing existing ones.
 */
package com.cysalix.mixc.database.helper;

import android.content.Context;

import com.cysalix.mixc.database.dao.FunctionModuleModelDao;
import com.cysalix.mixc.model.FunctionModuleModel;

import java.util.ArrayList;
import java.util.List;

public class FunctionModuleModelDaoHelper extends BaseDaoHelper<FunctionModuleModel> {

    private static FunctionModuleModelDaoHelper mFunctionModuleDaoHelper;
    private static FunctionModuleModelDao mHomeIconModelDao;

    private FunctionModuleModelDaoHelper(Context context) {
        super(context);
        if (mHomeIconModelDao == null) {
            mHomeIconModelDao = (FunctionModuleModelDao) getDao(FunctionModuleModelDao.class);
        }
    }

    public static synchronized FunctionModuleModelDaoHelper newInstance(Context context) {
        if (mFunctionModuleDaoHelper == null) {
            mFunctionModuleDaoHelper = new FunctionModuleModelDaoHelper(context);
        }
        return mFunctionModuleDaoHelper;
    }

    @Override
    public boolean insertOrUpdate(FunctionModuleModel model) {
        return false;
    }

    @Override
    public void insertList(List<FunctionModuleModel> list) {
        if (mHomeIconModelDao != null) {
            // Rows are inserted, not replaced, all within one transaction.
            mHomeIconModelDao.insertInTx(list);
        }
    }

    public List<FunctionModuleModel> getModules(int type) {
        // Preset to an empty list so a missing DAO yields an empty result, never null.
        List<FunctionModuleModel> list = new ArrayList<>();
        if (mHomeIconModelDao != null) {
            // The type argument is matched against the ModuleId property.
            list = mHomeIconModelDao.queryBuilder()
                    .a(FunctionModuleModelDao.Properties.ModuleId.a(type)).g();
        }
        return list;
    }

    /**
     * Removes every row of the table, not only those of one module.
     */
    public void clean() {
        if (mHomeIconModelDao != null) {
            mHomeIconModelDao.deleteAll();
        }
    }
}
