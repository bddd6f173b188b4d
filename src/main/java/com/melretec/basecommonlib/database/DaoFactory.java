/*
 * Lazily created singleton that builds DAO helper objects by reflection. It calls a static
 * newInstance(Context) on the requested class and passes it the application instance.
 */
package com.melretec.basecommonlib.database;

import android.content.Context;

import com.cysalix.lib.BaseLibApplication;

import java.lang.reflect.Method;

/**
 * 数据库工厂类
 */
public class DaoFactory {

    private static String TAG = DaoFactory.class.getSimpleName();
    /**
     * volatile backs the double-checked locking in newInstance.
     */
    private static volatile DaoFactory mDaoFactory = null;

    public static DaoFactory newInstance() {
        if (mDaoFactory == null) {
            synchronized (DaoFactory.class) {
                if (mDaoFactory == null) {
                    mDaoFactory = new DaoFactory();
                }
            }
        }
        return mDaoFactory;
    }

    /**
     * 基于工厂和反射创建DB具体操作工具类
     *
     * @param classzz       具体操作工具类
     */
    public <T> T createDaoHelper(Class<T> classzz) {
        try {
            Class<?> clsRepository = Class.forName(classzz.getName());
            // getMethod finds only public methods, so the target class must expose a public
            // newInstance taking exactly one Context.
            Method declaredMethod = clsRepository.getMethod("newInstance", Context.class);
            // A null receiver works only because the method is static. An instance method would
            // throw here and fall through to the null return.
            return (T) declaredMethod.invoke(null, BaseLibApplication.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null means the lookup or the call failed, so callers must check for it.
        return null;
    }
}
