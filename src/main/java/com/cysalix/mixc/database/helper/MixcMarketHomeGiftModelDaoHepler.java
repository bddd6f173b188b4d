/*
 * Singleton helper for MixcMarketHomeGiftModel rows, held in a static DAO and grouped by the
 * integer Type property. Lists are written with replacement in one transaction, while reads and
 * deletes go through a query on Type.
 */
package com.cysalix.mixc.database.helper;

import android.content.Context;

import com.cysalix.mixc.database.dao.MixcMarketHomeGiftModelDao;
import com.cysalix.mixc.model.MixcMarketHomeGiftModel;

import java.util.List;

public class MixcMarketHomeGiftModelDaoHepler extends BaseDaoHelper<MixcMarketHomeGiftModel> {

    private static MixcMarketHomeGiftModelDaoHepler mMixcMarketHomeGiftDaoHelper;
    private static MixcMarketHomeGiftModelDao mMixcMarketHomeGiftModelDao;

    private MixcMarketHomeGiftModelDaoHepler(Context context) {
        super(context);
        if (mMixcMarketHomeGiftModelDao == null) {
            mMixcMarketHomeGiftModelDao = (MixcMarketHomeGiftModelDao) getDao(MixcMarketHomeGiftModelDao.class);
        }
    }

    /**
     * Synchronized lazy creation; only the first caller's Context is kept.
     */
    public static synchronized MixcMarketHomeGiftModelDaoHepler newInstance(Context context) {
        if (mMixcMarketHomeGiftDaoHelper == null) {
            mMixcMarketHomeGiftDaoHelper = new MixcMarketHomeGiftModelDaoHepler(context);
        }
        return mMixcMarketHomeGiftDaoHelper;
    }

    @Override
    public boolean insertOrUpdate(MixcMarketHomeGiftModel mixcMarketHomeGiftModel) {
        return false;
    }

    @Override
    public void insertList(List<MixcMarketHomeGiftModel> list) {
        if (mMixcMarketHomeGiftModelDao != null) {
            // Rows sharing a key with stored ones are replaced, all in one transaction.
            mMixcMarketHomeGiftModelDao.insertOrReplaceInTx(list);
        }
    }


    public List<MixcMarketHomeGiftModel> getGiftsByType(int type) {
        // Uses the DAO without a null check, so the constructor must have obtained it; the list
        // comes straight from the query on Type.
        List<MixcMarketHomeGiftModel> list = mMixcMarketHomeGiftModelDao.queryBuilder()
                .a(MixcMarketHomeGiftModelDao.Properties.Type.a(type)).g();
        return list;
    }

    public void deleteGiftsByType(int type) {
        // Removes only the rows of the given type, with the same precondition on the DAO.
        mMixcMarketHomeGiftModelDao.queryBuilder().a(MixcMarketHomeGiftModelDao.Properties.Type.a(type)).e()
                .c();
    }
}
