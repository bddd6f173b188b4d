/*
 * Process-wide access point for comment drafts that wraps `CommentCacheModelDao`. Writes and
 * deletes are handed to the DB thread and return at once, while the lookup runs on the caller's
 * thread.
 */
package com.melretec.comment.database.helper;

import android.text.TextUtils;

import com.cysalix.lib.thread.ThreadPoolUtil;
import androidx.annotation.Nullable;
import com.melretec.comment.database.CommentDBStore;
import com.melretec.comment.database.dao2.CommentCacheModelDao;
import com.melretec.comment.model.CommentCacheModel;

import java.util.List;

/**
 * 评论草稿箱数据库工具
 */

public class CommentCacheDaoHelper {
    /**
     * `volatile` is needed by the double-checked locking in `newInstance`, so other threads never
     * see a partly built instance.
     */
    private static volatile CommentCacheDaoHelper sInstance;
    private CommentCacheModelDao mDao;


    private CommentCacheDaoHelper() {
        // The DAO is fetched once and shared by every call on this singleton.
        mDao= CommentDBStore.newInstance().getCommentCacheModelDao();
    }

    public static CommentCacheDaoHelper newInstance(){
        if (sInstance==null){
            synchronized (CommentCacheDaoHelper.class){
                if (sInstance==null){
                    sInstance=new CommentCacheDaoHelper();
                }
            }
        }
        return sInstance;
    }

    public void deleteAll() {
        ThreadPoolUtil.runOnDBThread(() -> {
            if (mDao != null) {
                mDao.deleteALL();
            }
        });
    }

    public void deleteCacheModel(CommentCacheModel cacheModel) {
        ThreadPoolUtil.runOnDBThread(() -> {
            if (mDao != null && cacheModel != null) {
                mDao.deleteByModel(cacheModel);
            }
        });
    }

    @Nullable
    public CommentCacheModel getCommentCacheModel(String type, String bizID) {
        CommentCacheModel cacheModel = null;
        if (mDao != null && !TextUtils.isEmpty(bizID)) {
            cacheModel = mDao.getBeanByTypeAndBiz(type, bizID);
        }
        return cacheModel;
    }

    public void insertList(List<CommentCacheModel> list) {
        ThreadPoolUtil.runOnDBThread(() -> {
            if (mDao != null) {
                mDao.insertList(list);
            }
        });
    }

    /**
     * Returns true as soon as the write is queued, not after it finishes, so callers cannot tell
     * from this whether the row was saved.
     */
    public boolean insertOrUpdate(CommentCacheModel model) {
        boolean success = false;
        if (mDao != null) {
            ThreadPoolUtil.runOnDBThread(() -> {
                if (mDao == null) {
                    return;
                }
                mDao.insert(model);
            });
            success = true;
        }


        return success;
    }

}
