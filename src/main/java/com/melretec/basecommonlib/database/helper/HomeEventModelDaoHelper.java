/*
 * Stores HomeEventModel rows through one static HomeEventModelDao and groups them by the Type
 * property, which the public methods receive as position. The private constructor and synchronized
 * newInstance yield a single helper, and every method skips its work while the DAO is null.
 */
package com.melretec.basecommonlib.database.helper;

import android.content.Context;

import com.melretec.basecommonlib.database.dao.HomeEventModelDao;
import com.melretec.basecommonlib.model.HomeEventModel;

import java.util.ArrayList;
import java.util.List;

public class HomeEventModelDaoHelper extends BaseDaoHelper<HomeEventModel> {
    private static HomeEventModelDaoHelper mHomeEventDaoHelper;
    private static HomeEventModelDao mHomeEventModelDao;

    private HomeEventModelDaoHelper(Context context) {
        super(context);
        if (mHomeEventModelDao == null) {
            mHomeEventModelDao = getDao(HomeEventModelDao.class);
        }
    }

    public static synchronized HomeEventModelDaoHelper newInstance(Context context) {
        if (mHomeEventDaoHelper == null) {
            mHomeEventDaoHelper = new HomeEventModelDaoHelper(context);
        }
        return mHomeEventDaoHelper;
    }

    @Override
    public boolean insertOrUpdate(HomeEventModel m) {
        return false;
    }

    /**
     * A null list is ignored; otherwise all events are written in one transaction with
     * insertOrReplace.
     */
    @Override
    public void insertList(List<HomeEventModel> li) {
        if (null != mHomeEventModelDao && null != li) {
            mHomeEventModelDao.insertOrReplaceInTx(li);
        }
    }

    /**
     * 根据 pos 位置信息获取 事件列表
     */
    public List<HomeEventModel> getEventsByType(int position) {
        // This empty list is the result whenever the DAO is null; otherwise it is replaced by the
        // query builder result for the Type property with position.
        List<HomeEventModel> li = new ArrayList<>();
        if (mHomeEventModelDao != null) {
            li = mHomeEventModelDao.queryBuilder().a(HomeEventModelDao.Properties.Type.a(position)).g();
        }
        return li;
    }

    /**
     * 删除 pos 位置信息数据
     */
    public void deleteEventByType(int position) {
        if (mHomeEventModelDao != null) {
            // Uses the same Type condition on position as getEventsByType.
            mHomeEventModelDao.queryBuilder().a(HomeEventModelDao.Properties.Type.a(position)).e().c();
        }
    }


}
