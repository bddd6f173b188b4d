/*
 * Singleton helper persisting BaseShopModel rows through one static BaseShopModelDao, with reads
 * and deletes keyed on the MallNo property. Inserts replace existing rows, either one at a time or
 * as a whole list in one transaction.
 */
package com.cysalix.mixc.database.helper;

import android.content.Context;

import com.cysalix.mixc.database.dao.BaseShopModelDao;
import com.cysalix.mixc.model.BaseShopModel;

import java.util.Collections;
import java.util.List;

public class BaseShopModelDaoHelper extends BaseDaoHelper<BaseShopModel> {

    private static BaseShopModelDaoHelper mAreaModelDaoHelper;
    private static BaseShopModelDao mShopModelDao;

    private BaseShopModelDaoHelper(Context context) {
        super(context);
        if (mShopModelDao == null) {
            mShopModelDao = (BaseShopModelDao) getDao(BaseShopModelDao.class);
        }
    }

    /**
     * Lazy, synchronized creation; the singleton lives in mAreaModelDaoHelper and keeps the first
     * caller's Context.
     */
    public static synchronized BaseShopModelDaoHelper newInstance(Context context) {
        if (mAreaModelDaoHelper == null) {
            mAreaModelDaoHelper = new BaseShopModelDaoHelper(context);
        }
        return mAreaModelDaoHelper;
    }

    @Override
    public boolean insertOrUpdate(BaseShopModel baseShopModel) {
        if (mShopModelDao != null) {
            // Replaces an existing row with the same key.
            mShopModelDao.insertOrReplace(baseShopModel);
            return true;
        }
        return false;
    }

    @Override
    public void insertList(List<BaseShopModel> list) {
        if (mShopModelDao != null) {
            // The whole list is written in one transaction with replacement.
            mShopModelDao.insertOrReplaceInTx(list);
        }
    }

    public void deleteAllByMallNo(String mallNo) {
        // Requires mShopModelDao to be set; there is no null check here, unlike the insert
        // methods.
        mShopModelDao.queryBuilder().a(BaseShopModelDao.Properties.MallNo.a(mallNo)).e()
                .c();
    }

    public List<BaseShopModel> getListByMallNo(String mallNo) {
        List<BaseShopModel> list = mShopModelDao.queryBuilder()
                .a(BaseShopModelDao.Properties.MallNo.a(mallNo)).g();
        // The query result is reversed in place before it is returned, so rows read as [A, B, C]
        // come back as [C, B, A].
        Collections.reverse(list);
        return list;
    }

}
