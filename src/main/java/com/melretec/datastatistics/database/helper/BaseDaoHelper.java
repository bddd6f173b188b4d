/*
 * Abstract base for per-entity database helpers. Subclasses implement a single-entity
 * insert-or-update and a list insert, keep the context given at construction, and obtain DAO
 * objects through getDao.
 */
package com.melretec.datastatistics.database.helper;

import android.content.Context;

import com.cysalix.mixc.cbc;

import java.util.List;

public abstract class BaseDaoHelper<T> {
    /**
     * 上下文对象
     */
    protected Context mContext;

    public BaseDaoHelper(Context context) {
        this.mContext = context;
    }

    /**
     * 插入或更新数据
     *
     * @param entity 实体
     */
    public abstract boolean insertOrUpdate(T entity);

    /**
     * 插入一组数据
     *
     * @param entities 实体
     */
    public abstract void insertList(List<T> entities);

    /**
     * Delegates to the object returned by cbc.a(). The caller picks the DAO type through cls and
     * supplies the context to use.
     */
    protected <D> D getDao(Class<D> cls, Context context) {
        return cbc.a().a(cls, context);
    }
}
