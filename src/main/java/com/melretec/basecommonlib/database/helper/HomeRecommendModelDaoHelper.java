/*
 * Stores HomeRecommendModel rows through a static HomeRecommendModelDao that every instance shares
 * and the first constructor fetches with getDao. newInstance lazily creates one helper under
 * synchronization, though the public constructor lets others be made. insertList writes with
 * insertOrReplace in a transaction, getRecommendList reads through the query builder and
 * deleteRecommendList empties the table.
 */
package com.melretec.basecommonlib.database.helper;

import android.content.Context;

import com.melretec.basecommonlib.database.dao.HomeRecommendModelDao;
import com.melretec.basecommonlib.model.HomeRecommendModel;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 推荐
 */

public class HomeRecommendModelDaoHelper extends BaseDaoHelper<HomeRecommendModel> {

    private static HomeRecommendModelDaoHelper homeRecommendDaoHelper;
    private static HomeRecommendModelDao homeRecommendModelDao;

    public HomeRecommendModelDaoHelper(Context context) {
        super(context);
        if (homeRecommendModelDao == null) {
            homeRecommendModelDao = getDao(HomeRecommendModelDao.class);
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

    /**
     * Ignores a null list; otherwise all rows are written in one transaction.
     */
    @Override
    public void insertList(List<HomeRecommendModel> li) {
        if (homeRecommendModelDao != null && li != null) {
            homeRecommendModelDao.insertOrReplaceInTx(li);
        }
    }

    /**
     * Returns a new empty list when the DAO is null; otherwise the query builder result replaces
     * it.
     */
    public List<HomeRecommendModel> getRecommendList() {
        List<HomeRecommendModel> homeRecommendModelList = new ArrayList<>();
        if (homeRecommendModelDao != null) {
            homeRecommendModelList = homeRecommendModelDao.queryBuilder().g();
        }
        return homeRecommendModelList;

    }

    /**
     * Deletes every row; nothing happens while the DAO is null.
     */
    public void deleteRecommendList() {
        if (homeRecommendModelDao != null) {
            homeRecommendModelDao.deleteAll();
        }
    }

}
