/*
 * Records scanned URLs through a shared ScanUrlModelDao so that later scans can check whether a
 * URL was already stored. insertOrUpdate writes one model, replacing any row with the same key,
 * and existUrl looks the URL up by key.
 */
package com.cysalix.mixc.database.helper;

import android.content.Context;

import com.cysalix.mixc.database.dao.ScanUrlModelDao;
import com.cysalix.mixc.model.ScanUrlModel;

import java.util.List;

public class ScanUrlModelDaoHelper extends BaseDaoHelper<ScanUrlModel> {
    private static ScanUrlModelDaoHelper mAreaModelDaoHelper;

    private static ScanUrlModelDao mScanUrlModelDao;


    private ScanUrlModelDaoHelper(Context context) {
        super(context);
        if (mScanUrlModelDao == null)
            mScanUrlModelDao = getDao(ScanUrlModelDao.class);
    }

    public synchronized static ScanUrlModelDaoHelper newInstance(Context context) {
        if (mAreaModelDaoHelper == null) {
            mAreaModelDaoHelper = new ScanUrlModelDaoHelper(context);
        }
        return mAreaModelDaoHelper;
    }

    @Override
    public boolean insertOrUpdate(ScanUrlModel model) {
        mScanUrlModelDao.insertOrReplace(model);
        return true;
    }

    @Override
    public void insertList(List<ScanUrlModel> list) {
    }


    /**
     * A URL counts as present when load, keyed by the URL string itself, returns a row; a null
     * result means none was stored.
     */
    public boolean existUrl(String url){
        ScanUrlModel model = mScanUrlModelDao.load(url);
        return model!=null;
    }
}
