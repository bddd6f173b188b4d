/*
 * Singleton helper that caches HomeEventModel rows in a static HomeEventModelDao, grouped by their
 * integer Type property. insertList replaces rows in a single transaction, getEventsByType reads
 * the rows for one type, and deleteEventByType removes them through a query on the same property.
 */
package com.cysalix.mixc.database.helper;

import android.content.Context;

import com.cysalix.mixc.database.dao.HomeEventModelDao;
import com.cysalix.mixc.model.HomeEventModel;

import java.util.ArrayList;
import java.util.List;

public class HomeEventModelDaoHelper extends BaseDaoHelper<HomeEventModel> {

    private static HomeEventModelDaoHelper mHomeEventDaoHelper;
    private static HomeEventModelDao mHomeEventModelDao;

    private HomeEventModelDaoHelper(Context context) {
        super(context);
        if (mHomeEventModelDao == null) {
            mHomeEventModelDao = (HomeEventModelDao) getDao(HomeEventModelDao.class);
        }
    }

    public static synchronized HomeEventModelDaoHelper newInstance(Context context) {
        if (mHomeEventDaoHelper == null) {
            mHomeEventDaoHelper = new HomeEventModelDaoHelper(context);
        }
        return mHomeEventDaoHelper;
    }

    @Override
    public boolean insertOrUpdate(HomeEventModel homeEventModel) {
        return false;
    }

    @Override
    public void insertList(List<HomeEventModel> list) {
        if (mHomeEventModelDao != null) {
            // Rows sharing a key with stored ones are replaced, all within one transaction.
            mHomeEventModelDao.insertOrReplaceInTx(list);
        }
    }

    public List<HomeEventModel> getEventsByType(int type) {

        // Preset to an empty list so a missing DAO yields an empty result, never null.
        List<HomeEventModel> list  = new ArrayList<>();
        if(mHomeEventModelDao != null){
            list =mHomeEventModelDao.queryBuilder().a(HomeEventModelDao.Properties.Type.a(type)).g();
        }

        return list;
    }

    /**
     * Deletes only the rows of the given type; rows of other types stay.
     */
    public void deleteEventByType(int type) {
        if (mHomeEventModelDao != null) {
            mHomeEventModelDao.queryBuilder().a(HomeEventModelDao.Properties.Type.a(type))
                    .e().c();
        }
    }
}
