/*
 * Stores and looks up CommentCacheModel rows through one CommentCacheModelDao, held statically,
 * shared by every instance and fetched by the first constructor with getDao. Writes go through
 * insertOrReplace, and lookups match one entry by the BizId and Type properties. Each method does
 * nothing, or returns null or false, while the DAO is null.
 */
package com.melretec.basecommonlib.database.helper;

import android.content.Context;

import com.melretec.basecommonlib.database.dao.CommentCacheModelDao;
import com.melretec.basecommonlib.model.CommentCacheModel;

import java.util.List;

/**
 * desc   : 评论／点赞 list 缓存
 */

public class CommentCacheDaoHelper extends BaseDaoHelper<CommentCacheModel> {

    private static CommentCacheModelDao mCommentCacheModelDao;

    private static CommentCacheDaoHelper mCommentCacheDaoHelper;

    public CommentCacheDaoHelper(Context context) {
        super(context);
        if (mCommentCacheModelDao == null) {
            mCommentCacheModelDao = getDao(CommentCacheModelDao.class);
        }
    }

    public static synchronized CommentCacheDaoHelper newInstance(Context context) {
        if (mCommentCacheDaoHelper == null) {
            mCommentCacheDaoHelper = new CommentCacheDaoHelper(context);
        }
        return mCommentCacheDaoHelper;
    }

    /**
     * Returns true once insertOrReplace has been called and false only when the DAO is null; it
     * does not report whether an existing row was replaced.
     */
    @Override
    public boolean insertOrUpdate(CommentCacheModel commentCacheModel) {
        if (mCommentCacheModelDao != null) {
            mCommentCacheModelDao.insertOrReplace(commentCacheModel);
            return true;
        }
        return false;
    }

    @Override
    public void insertList(List<CommentCacheModel> commentCacheModelList) {
        if (mCommentCacheModelDao != null) {
            mCommentCacheModelDao.insertOrReplaceInTx(commentCacheModelList);
        }
    }

    public void deleteAll() {
        if (null != mCommentCacheModelDao) {
            mCommentCacheModelDao.deleteAll();
        }
    }

    /**
     * Returns null when the DAO was never obtained. Otherwise it returns the result of the query
     * builder chain built from the BizId property with id and the Type property with type.
     */
    public CommentCacheModel getCommentCacheModel(String type, String id) {
        if (null == mCommentCacheModelDao) {
            return null;
        } else {
            return mCommentCacheModelDao.queryBuilder().a(CommentCacheModelDao.Properties.BizId.a(id), CommentCacheModelDao.Properties.Type.a(type)).m();
        }
    }

    /**
     * A null model or a null DAO makes this a no-op, so delete is never handed null.
     */
    public void deleteCacheModel(CommentCacheModel commentCacheModel) {
        if ((null != mCommentCacheModelDao) && (commentCacheModel != null)) {
            mCommentCacheModelDao.delete(commentCacheModel);
        }
    }
}
