/*
 * Gives access to card rows through a CardModelDao held in a static field, which the first
 * constructor call fetches once with getDao. newInstance returns one lazily created helper.
 * Because the constructor is public, other instances can exist, and they reuse the same DAO.
 */
package com.melretec.basecommonlib.database.helper;

import android.content.Context;

import com.melretec.basecommonlib.database.dao.CardModelDao;
import com.melretec.basecommonlib.model.CardModel;

import java.util.List;

public class CardModelDaoHelper extends BaseDaoHelper<CardModel> {

    private static CardModelDaoHelper mCardModelDaoHelper;
    private static CardModelDao mCardModelDao;
    public CardModelDaoHelper(Context context) {
        super(context);
        if (mCardModelDao == null) {
            mCardModelDao = getDao(CardModelDao.class);
        }
    }

    public static synchronized CardModelDaoHelper newInstance(Context context) {
        if (mCardModelDaoHelper == null) {
            mCardModelDaoHelper = new CardModelDaoHelper(context);
        }
        return mCardModelDaoHelper;
    }

    @Override
    public boolean insertOrUpdate(CardModel m) {
        return false;
    }

    /**
     * Skips a null list; otherwise inserts every card in one transaction.
     */
    @Override
    public void insertList(List<CardModel> li) {
        if (null != mCardModelDao && null != li) {
            mCardModelDao.insertInTx(li);
        }
    }

    public CardModel getCardModel(String id) {
        return mCardModelDao.load(id);
    }

    /**
     * Empties the whole card table; this is a no-op while the DAO is null.
     */
    public void deleteAll() {
        if (null != mCardModelDao) {
            mCardModelDao.deleteAll();
        }
    }
}
