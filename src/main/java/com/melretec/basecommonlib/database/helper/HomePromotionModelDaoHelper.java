/*
 * Stores PromotionModel rows through a static PromotionModelDao that all instances share and that
 * the first constructor fetches once. getPromotionList reads through the query builder, insertList
 * writes a list in one transaction, and deletePromotionList removes every row. The public
 * constructor allows extra instances besides the one from newInstance.
 */
package com.melretec.basecommonlib.database.helper;

import android.content.Context;

import com.melretec.basecommonlib.database.dao.PromotionModelDao;
import com.melretec.basecommonlib.model.PromotionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 促销
 */

public class HomePromotionModelDaoHelper extends BaseDaoHelper<PromotionModel> {

    private static HomePromotionModelDaoHelper homePromotionModelDaoHelper;
    private static PromotionModelDao promotionModelDao;

    public HomePromotionModelDaoHelper(Context context) {
        super(context);
        if (promotionModelDao == null) {
            promotionModelDao = getDao(PromotionModelDao.class);
        }
    }

    public static synchronized HomePromotionModelDaoHelper newInstance(Context context) {
        if (homePromotionModelDaoHelper == null) {
            homePromotionModelDaoHelper = new HomePromotionModelDaoHelper(context);
        }

        return homePromotionModelDaoHelper;
    }

    @Override
    public boolean insertOrUpdate(PromotionModel promotionModel) {
        return false;
    }

    /**
     * Callers get this empty list when the DAO is null, so this method never returns null on that
     * path.
     */
    public List<PromotionModel> getPromotionList() {
        List<PromotionModel> promotionModelList = new ArrayList<>();
        if (promotionModelDao != null) {
            promotionModelList = promotionModelDao.queryBuilder().g();
        }

        return promotionModelList;
    }

    /**
     * PROMOTION_MODEL has no primary or unique column, so insertOrReplace finds no row to replace.
     * Every promotion in the list is added as a new row; a null list is skipped.
     */
    @Override
    public void insertList(List<PromotionModel> li) {
        if (promotionModelDao != null && li != null) {
            promotionModelDao.insertOrReplaceInTx(li);
        }

    }

    /**
     * Empties the promotion table; this is a no-op while the DAO is null.
     */
    public void deletePromotionList() {
        if (promotionModelDao != null) {
            promotionModelDao.deleteAll();
        }
    }
}
