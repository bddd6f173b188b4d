/*
 * Caches gift rows of MixcMarketHomeGiftModel in a local database table through a DAO that
 * BaseDaoHelper's getDao supplies. newInstance lazily builds one shared helper. Its constructor
 * stores the DAO in a static field, and every read or write method here goes through that field.
 * Lists are written in one transaction, then read back or removed by gift type value, such as
 * TYPE_SYLE or TYPE_RECOMMEND.
 */
package com.melretec.basecommonlib.database.helper;

import android.content.Context;

import com.melretec.basecommonlib.database.dao.MixcMarketHomeGiftModelDao;
import com.melretec.basecommonlib.model.MixcMarketHomeGiftModel;

import java.util.List;

public class MixcMarketHomeGiftModelDaoHepler extends BaseDaoHelper<MixcMarketHomeGiftModel> {
    /**
     * Shared by all instances. It is assigned at most once, in the constructor, and only while it
     * is still null.
     */
    private static MixcMarketHomeGiftModelDao mMixcMarketHomeGiftModelDao;
    private static MixcMarketHomeGiftModelDaoHepler mMixcMarketHomeGiftDaoHelper;

    private MixcMarketHomeGiftModelDaoHepler(Context context) {
        super(context);
        if (mMixcMarketHomeGiftModelDao == null) {
            mMixcMarketHomeGiftModelDao = getDao(MixcMarketHomeGiftModelDao.class);
        }
    }

    /**
     * Synchronized so two threads cannot both see a null instance and build two helpers. The
     * context passed on the first call is the one used; contexts passed on later calls are
     * ignored.
     */
    public synchronized static MixcMarketHomeGiftModelDaoHepler newInstance(Context context) {
        if (mMixcMarketHomeGiftDaoHelper == null) {
            mMixcMarketHomeGiftDaoHelper = new MixcMarketHomeGiftModelDaoHepler(context);
        }
        return mMixcMarketHomeGiftDaoHelper;
    }

    @Override
    public boolean insertOrUpdate(MixcMarketHomeGiftModel object) {
        return false;
    }

    @Override
    public void insertList(List<MixcMarketHomeGiftModel> list) {
        // With no DAO the call silently does nothing. Otherwise the rows are written in one
        // transaction, replacing any stored row with the same key.
        if (mMixcMarketHomeGiftModelDao != null) {
            mMixcMarketHomeGiftModelDao.insertOrReplaceInTx(list);
        }
    }

    /**
     * 获取该类型的礼品列表
     */
    public List<MixcMarketHomeGiftModel> getGiftsByType(int type) {
        // Returns null, not an empty list, when no DAO is set, so callers must check the result
        // before iterating.
        if (mMixcMarketHomeGiftModelDao != null) {
            return mMixcMarketHomeGiftModelDao.queryBuilder().a(MixcMarketHomeGiftModelDao.Properties.Type.a(type)).g();

        }
        return null;
    }

    /**
     * 删除该类型的礼品
     */
    public void deleteGiftsByType(int type) {
        // This call relies on newInstance having set the static DAO first; there is no null check
        // here as there is in the other methods.
        mMixcMarketHomeGiftModelDao.queryBuilder().a(MixcMarketHomeGiftModelDao.Properties.Type.a(type)).e().c();
    }

}
