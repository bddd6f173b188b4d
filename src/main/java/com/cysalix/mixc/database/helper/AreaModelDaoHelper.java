/*
 * Lazily created singleton that stores and looks up AreaModel rows through a static AreaModelDao,
 * falling back to AreaDatabaseHelper when the stored table yields nothing. The private constructor
 * fills the DAO field once via getDao, and the synchronized newInstance ensures only one helper is
 * built. Each lookup queries the DAO first and consults AreaDatabaseHelper only on a null or empty
 * result.
 */
package com.cysalix.mixc.database.helper;

import android.content.Context;

import com.cysalix.mixc.database.AreaDatabaseHelper;
import com.cysalix.mixc.database.dao.AreaModelDao;
import com.cysalix.mixc.model.AreaModel;

import java.util.ArrayList;
import java.util.List;

public class AreaModelDaoHelper extends BaseDaoHelper<AreaModel> {

    private static AreaModelDaoHelper mAreaModelDaoHelper;
    private static AreaModelDao mAreaModelDao;

    private AreaModelDaoHelper(Context context) {
        super(context);
        if (mAreaModelDao == null) {
            mAreaModelDao = (AreaModelDao) getDao(AreaModelDao.class);
        }
    }

    /**
     * Only the first caller's Context is kept in mContext; later calls return the existing helper
     * and ignore their argument.
     */
    public static synchronized AreaModelDaoHelper newInstance(Context context) {
        if (mAreaModelDaoHelper == null) {
            mAreaModelDaoHelper = new AreaModelDaoHelper(context);
        }
        return mAreaModelDaoHelper;
    }

    @Override
    public boolean insertOrUpdate(AreaModel homeRecommendModel) {
        // Returns false only when the DAO could not be obtained; otherwise the row is written with
        // insertOrReplace.
        if (mAreaModelDao != null) {
            mAreaModelDao.insertOrReplace(homeRecommendModel);
            return true;
        }
        return false;
    }

    @Override
    public void insertList(List<AreaModel> list) {
        if (mAreaModelDao != null) {
            mAreaModelDao.insertOrReplaceInTx(list);
        }
    }

    /**
     * True only when the DAO exists and its table holds at least one row.
     */
    public boolean hasAreaData() {
        return (mAreaModelDao != null && mAreaModelDao.count() > 0) ? true : false;
    }


    /**
     * Areas with the given parent id; falls back to the bundled area database when none are stored.
     */
    public List<AreaModel> getAreaModelsByPid(int pid) {
        // Starting with an empty list lets the fallback check below run even when the DAO is null.
        List<AreaModel> dataList = new ArrayList<AreaModel>();
        if (mAreaModelDao != null) {
            dataList = mAreaModelDao.queryBuilder().a(AreaModelDao.Properties.Pid.a(pid)).j();
        }

        // A pid with no stored children gives an empty list here, so the bundled source's result
        // for that pid is returned as it is.
        if (dataList == null || dataList.size() == 0) {
            dataList = AreaDatabaseHelper.getInstance(mContext).getAreasByPid(pid);
        }
        return dataList;
    }

    public AreaModel getAreaModelByCode(String code) {
        AreaModel result = (AreaModel) mAreaModelDao.queryBuilder().a(AreaModelDao.Properties.Code.a(code)).m();
        if (result == null) {
            try {
                // code must parse as an int for the fallback; a non-numeric code such as "abc"
                // throws NumberFormatException, which is swallowed, and null is returned.
                result = AreaDatabaseHelper.getInstance(mContext).getAreaByCode(Integer.parseInt(code));
            } catch (Exception e) {

            }
        }
        return result;
    }

    public AreaModel getAreaModelByName(String cityName) {
        AreaModel result = (AreaModel) mAreaModelDao.queryBuilder().a(AreaModelDao.Properties.Name.a(cityName)).m();
        if (result == null) {
            // Any exception from the fallback leaves result null, so callers get null when neither
            // source knows the name.
            try {
                result = AreaDatabaseHelper.getInstance(mContext).getAreaByName(cityName);
            } catch (Exception e) {

            }
        }
        return result;
    }

}
