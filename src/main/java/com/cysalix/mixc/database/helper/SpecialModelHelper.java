/*
 * Stores and reads SpecialModel rows through one shared helper and a static SpecialModelDao.
 * insertList only adds rows or replaces rows with the same key, so a caller wanting a fresh set
 * calls deleteSpecialList first. Each method that touches the DAO skips the work when it is null.
 */
package com.cysalix.mixc.database.helper;

import android.content.Context;

import com.cysalix.mixc.database.dao.SpecialModelDao;
import com.cysalix.mixc.model.SpecialModel;

import java.util.ArrayList;
import java.util.List;

public class SpecialModelHelper extends BaseDaoHelper<SpecialModel> {


    private static SpecialModelDao specialModelDao;


    private static SpecialModelHelper specialModelHelper;

    private SpecialModelHelper(Context context) {
        super(context);
        if (specialModelDao == null)
            specialModelDao = getDao(SpecialModelDao.class);
    }


    /**
     * Only the first Context passed is used, and the constructor fills the static DAO once.
     */
    public static synchronized SpecialModelHelper newInstance(Context context) {
        if (specialModelHelper == null) {
            specialModelHelper = new SpecialModelHelper(context);
        }
        return specialModelHelper;
    }

    @Override
    public boolean insertOrUpdate(SpecialModel specialModel) {
        return false;
    }

    @Override
    public void insertList(List<SpecialModel> list) {
        if (specialModelDao != null && list != null) {
            specialModelDao.insertOrReplaceInTx(list);
        }
    }

    /**
     * Returns a new empty list when the DAO is missing.
     */
    public List<SpecialModel> getSpecialList() {
        List<SpecialModel> models = new ArrayList<>();
        if (specialModelDao != null)
            return specialModelDao.queryBuilder().g();
        return models;
    }

    public void deleteSpecialList() {
        if (specialModelDao != null)
            specialModelDao.deleteAll();
    }

}
