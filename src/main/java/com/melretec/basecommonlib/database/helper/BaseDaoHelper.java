package com.melretec.basecommonlib.database.helper;

import android.content.Context;

import com.melretec.basecommonlib.database.DaoFactory;

import java.util.List;

/**
 * 数据表操作辅助类
 */
public abstract class BaseDaoHelper<T> {
    /**
     * Kept for subclasses; this class never reads it.
     */
    protected Context mContext;

    public BaseDaoHelper(Context context){
        mContext = context;
    }

    /**
     * 新增数据，如果存在则更新
     * @param bean
     */
    public abstract boolean insertOrUpdate(T bean);

    /**
     * 新增多条数据
     * @param beans
     */
    public abstract void insertList(List<T> beans);

    /**
     * 根据dao类返回对应的dao实例
     * @param daoClass dao类
     * @param <D>
     * @return
     */
    protected <D> D getDao(Class<D> daoClass){
        // Nothing is cached here; each call asks DaoFactory for the dao again.
        return DaoFactory.newInstance().createDao(daoClass);
    }
}
