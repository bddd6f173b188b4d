/*
 * Helper that stores CardModel rows through a static CardModelDao and loads a single card using
 * its code as the key. The constructor is public, so more than one instance can exist, but every
 * instance shares the same static DAO.
 */
package com.cysalix.mixc.database.helper;

import android.content.Context;

import com.cysalix.mixc.database.dao.CardModelDao;
import com.cysalix.mixc.model.CardModel;

import java.util.List;

public class CardModelDaoHelper extends BaseDaoHelper<CardModel> {

    private static CardModelDaoHelper mHomeEventDaoHelper;
    private static CardModelDao mCardModelDao;

    public CardModelDaoHelper(Context context) {
        super(context);
        if (mCardModelDao == null) {
            mCardModelDao = (CardModelDao) getDao(CardModelDao.class);
        }
    }

    public static synchronized CardModelDaoHelper newInstance(Context context) {
        if (mHomeEventDaoHelper == null) {
            mHomeEventDaoHelper = new CardModelDaoHelper(context);
        }
        return mHomeEventDaoHelper;
    }

    @Override
    public boolean insertOrUpdate(CardModel model) {
        return false;
    }

    @Override
    public void insertList(List<CardModel> list) {
        // Plain inserts in one transaction, with no replacement and no null check on the DAO.
        mCardModelDao.insertInTx(list);
    }

    public CardModel getCardModel(String cardCode) {
        // load looks up the row whose key equals cardCode and returns null when none matches.
        return mCardModelDao.load(cardCode);
    }

    public void deleteAll() {
        if (mCardModelDao != null) {
            mCardModelDao.deleteAll();
        }
    }
}
