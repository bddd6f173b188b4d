/*
 * Hands out one lazily created factory that obtains database objects by reflection, never by
 * direct calls: DAOs come from the application's current DaoSession, and helpers come from a
 * static factory method on the requested class. Neither method throws. A null session, a missing
 * or failing method, or any other Exception leaves the result null, so callers must check for it.
 */
package com.cysalix.mixc.database;

import android.content.Context;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.database.dao.DaoSession;

import java.lang.reflect.Method;

public class DaoFactory {
    private static DaoFactory mDaoFactory;
    private static String TAG = "DaoFactory";

    /**
     * Synchronized so that two threads calling at once cannot each see null and create separate
     * instances.
     */
    public synchronized static DaoFactory newInstance() {
        if (null == mDaoFactory) {
            mDaoFactory = new DaoFactory();
        }
        return mDaoFactory;
    }

    /** Looks up the DAO through the session's "get" + simple class name accessor. */
    public <T> T createDao(Class<T> daoClass) {
        Object object = null;
        try {
            DaoSession daoSession = MixcApplication.getDaoSession();
            if (null == daoSession) {
                LogUtil.e(TAG, "daoSession is null");
            } else {
                Class object_class = daoSession.getClass();
                if (null != object_class) {
                    // For BaseShopModelDao.class this looks up getBaseShopModelDao, which
                    // DaoSession declares. A name with no matching getter throws
                    // NoSuchMethodException, which ends in the catch below.
                    Method method = object_class.getDeclaredMethod("get" + daoClass.getSimpleName());
                    if (null != method) {
                        object = method.invoke(daoSession);
                    }
                } else {
                    LogUtil.e(TAG, "can not get the class");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "can not get the method ,please check the className");
        }
        return (T) object;
    }

    /** Calls the helper's static newInstance(Context) with the application context. */
    public <T> T createDaoHelper(Class<T> cls) {
        Object obj = null;
        try {
            Class<T> clazz = (Class<T>) Class.forName(cls.getName());
            Method newInstence = clazz.getMethod("newInstance", new Class[]{Context.class});
            obj = newInstence.invoke((Object) null, new Object[]{MixcApplication.getInstance().getApplicationContext()});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) obj;
    }
}
