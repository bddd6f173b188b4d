/*
 * Stores SpecialModel rows in a local table through a DAO fetched once with BaseDaoHelper's getDao
 * and kept in a static field. newInstance hands out one shared helper. Lists are saved in a single
 * transaction, read back all at once, or cleared entirely.
 */
package com.melretec.basecommonlib.database.helper;

import android.content.Context;

import com.melretec.basecommonlib.database.dao.SpecialModelDao;
import com.melretec.basecommonlib.model.SpecialModel;

import java.util.ArrayList;
import java.util.List;

public class SpecialModelHelper extends BaseDaoHelper<SpecialModel> {
    private static SpecialModelDao specialModelDao;
    private static SpecialModelHelper specialModelHelper;

    private SpecialModelHelper(Context context) {
        super(context);
        if (specialModelDao == null) {
            specialModelDao = getDao(SpecialModelDao.class);
        }
    }

    /**
     * Synchronized lazy singleton: the first caller's context builds the helper, and later calls
     * return it unchanged.
     */
    public static synchronized SpecialModelHelper newInstance(Context context) {
        if (specialModelHelper == null) {
            specialModelHelper = new SpecialModelHelper(context);
        }
        return specialModelHelper;
    }

    @Override
    public boolean insertOrUpdate(SpecialModel app) {
        return false;
    }

    @Override
    public void insertList(List<SpecialModel> list) {
        // A missing DAO or a null list makes this a no-op, so callers can pass a parsed response
        // straight in.
        if (specialModelDao != null && list != null) {
            specialModelDao.insertOrReplaceInTx(list);
        }
    }

    public List<SpecialModel> getSpecialList() {
        // Starts as an empty list, so callers get a non-null list when no DAO is set.
        List<SpecialModel> list = new ArrayList<SpecialModel>();
        if (specialModelDao != null) {
            list = specialModelDao.queryBuilder().g();
        }
        return list;
    }

    public void deleteSpecialList() {
        if (specialModelDao != null) {
            // Removes every row in the table, not only the rows of one category.
            specialModelDao.deleteAll();
        }
    }
}
