/*
 * Base for the per-model helpers: it holds the Context and obtains DAO instances from DaoFactory,
 * while subclasses implement single and list inserts.
 */
package com.cysalix.mixc.database.helper;

import android.content.Context;

import com.cysalix.mixc.database.DaoFactory;

import java.util.List;

public abstract class BaseDaoHelper<T> {
    protected Context mContext;

    public BaseDaoHelper(Context context) {
        mContext = context;
    }

    public abstract boolean insertOrUpdate(T t);
    public abstract void insertList(List<T> list);

    protected <D> D getDao(Class<D> daoClass) {
        return DaoFactory.newInstance().createDao(daoClass);
    }

}
