/*
 * Singleton helper that caches BannerModel rows in a static BannerModelDao and reads or deletes
 * them grouped by the Location property. insertList replaces rows in one transaction,
 * getBannersByLocation returns the result of a query on Location, and deleteByLocation removes
 * rows through the same kind of query.
 */
package com.cysalix.mixc.database.helper;

import android.content.Context;

import com.cysalix.mixc.database.dao.BannerModelDao;
import com.cysalix.mixc.model.BannerModel;

import java.util.List;

public class BannerModelDaoHelper extends BaseDaoHelper<BannerModel> {

    private static BannerModelDaoHelper mBannerModelDaoHelper;
    private static BannerModelDao mBannerModelDao;

    private BannerModelDaoHelper(Context context) {
        super(context);
        if (mBannerModelDao == null) {
            mBannerModelDao = (BannerModelDao) getDao(BannerModelDao.class);
        }
    }

    /**
     * Synchronized so concurrent first calls build a single helper; only the first Context is
     * kept.
     */
    public static synchronized BannerModelDaoHelper newInstance(Context context) {
        if (mBannerModelDaoHelper == null) {
            mBannerModelDaoHelper = new BannerModelDaoHelper(context);
        }
        return mBannerModelDaoHelper;
    }

    @Override
    public boolean insertOrUpdate(BannerModel homeRecommendModel) {
        return false;
    }

    @Override
    public void insertList(List<BannerModel> list) {
        if (mBannerModelDao != null) {
            // All rows are written in one transaction, replacing any row that shares a key.
            mBannerModelDao.insertOrReplaceInTx(list);
        }
    }

    public List<BannerModel> getBannersByLocation(String location) {

        if (mBannerModelDao != null) {
            List<BannerModel> list  = mBannerModelDao.queryBuilder()
                    .a(BannerModelDao.Properties.Location.a(location)).g();
            return list;
        }
        // Null rather than an empty list when the DAO is unavailable, so callers must check for
        // null.
        return null;
    }

    public void deleteByLocation(String location) {
        if (mBannerModelDao != null) {
            mBannerModelDao.queryBuilder().a(BannerModelDao.Properties.Location.a(location))
                    .e().c();
        }
    }
}
