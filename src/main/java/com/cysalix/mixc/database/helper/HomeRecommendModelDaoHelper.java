/*
 * Helper storing HomeRecommendModel rows through a static HomeRecommendModelDao. The constructor
 * is public, but every instance shares that one DAO. The list is written with replacement in one
 * transaction, read back in full through the query builder, and removed with deleteAll.
 */
package com.cysalix.mixc.database.helper;

import android.content.Context;

import com.cysalix.mixc.database.dao.HomeRecommendModelDao;
import com.cysalix.mixc.model.HomeRecommendModel;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendModelDaoHelper extends BaseDaoHelper<HomeRecommendModel> {

    private static HomeRecommendModelDaoHelper homeRecommendDaoHelper;
    private static HomeRecommendModelDao homeRecommendModelDao;

    public HomeRecommendModelDaoHelper(Context context) {
        super(context);
        if (homeRecommendModelDao == null) {
            homeRecommendModelDao = (HomeRecommendModelDao) getDao(HomeRecommendModelDao.class);
        }
    }

    public static synchronized HomeRecommendModelDaoHelper newInstance(Context context) {
        if (homeRecommendDaoHelper == null) {
            homeRecommendDaoHelper = new HomeRecommendModelDaoHelper(context);
        }
        return homeRecommendDaoHelper;
    }

    @Override
    public boolean insertOrUpdate(HomeRecommendModel homeRecommendModel) {
        return false;
    }

    @Override
    public void insertList(List<HomeRecommendModel> list) {
        // A null list is skipped here, so no transaction is started for it.
        if (homeRecommendModelDao != null && list != null) {
            homeRecommendModelDao.insertOrReplaceInTx(list);
        }
    }

    public List<HomeRecommendModel> getRecommendList() {

        // Starts empty so callers get an empty list, not null, when the DAO is missing.
        List<HomeRecommendModel> list = new ArrayList<>();
        if (homeRecommendModelDao != null) {
            // No condition is added to the builder, so the result covers the whole table.
            list = homeRecommendModelDao.queryBuilder().g();
        }

        return list;
    }

    public void deleteRecommendList() {
        if (homeRecommendModelDao != null) {
            homeRecommendModelDao.deleteAll();
        }
    }
}
