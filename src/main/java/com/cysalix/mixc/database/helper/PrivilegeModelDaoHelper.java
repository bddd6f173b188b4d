/*
 * Keeps the stored PrivilegeModel rows as one replaceable set through a single shared helper and
 * DAO. insertList wipes the table through clear and then writes the new list, so afterwards the
 * table holds only that list. getPrivilegeList reads the rows back through the DAO's query
 * builder.
 */
package com.cysalix.mixc.database.helper;

import android.content.Context;

import com.cysalix.mixc.database.dao.PrivilegeModelDao;
import com.cysalix.mixc.model.PrivilegeModel;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeModelDaoHelper extends BaseDaoHelper<PrivilegeModel> {
    private static PrivilegeModelDaoHelper mModuleModelDaoHelper;
    private static PrivilegeModelDao mModuleModelDao;

    private PrivilegeModelDaoHelper(Context context) {
        super(context);
        if (mModuleModelDao == null)
            mModuleModelDao = getDao(PrivilegeModelDao.class);
    }

    /**
     * Synchronized lazy singleton: only the first call's Context builds the helper and its static
     * DAO, and later Context arguments are ignored.
     */
    public synchronized static PrivilegeModelDaoHelper newInstance(Context context) {
        if (mModuleModelDaoHelper == null) {
            mModuleModelDaoHelper = new PrivilegeModelDaoHelper(context);
        }
        return mModuleModelDaoHelper;
    }


    @Override
    public boolean insertOrUpdate(PrivilegeModel model) {
        return false;
    }

    @Override
    public void insertList(List<PrivilegeModel> moduleModels) {
        clear();
        mModuleModelDao.insertOrReplaceInTx(moduleModels);
    }

    public void clear(){
        if(mModuleModelDao!=null) {
            mModuleModelDao.deleteAll();
        }
    }

    public List<PrivilegeModel> getPrivilegeList(){
        List<PrivilegeModel> models=new ArrayList<>();
        return mModuleModelDao.queryBuilder().g();
    }
}
