/*
 * Builds a session over a database with its own CommentCacheModelDao, registered for
 * CommentCacheModel. The DAO is configured from the master's config for that DAO, using the
 * requested identity scope type.
 */
package com.melretec.comment.database.dao;

import com.cysalix.mixc.euz;
import com.cysalix.mixc.evb;
import com.cysalix.mixc.ewd;
import com.cysalix.mixc.ewo;
import com.melretec.comment.model.CommentCacheModel;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends evb {

    private final ewo commentCacheModelDaoConfig;

    private final CommentCacheModelDao commentCacheModelDao;

    
    public DaoSession(ewd db, IdentityScopeType type, Map<Class<? extends euz<?, ?>>, ewo>
            daoConfigMap) {
        super(db);
 
        // If daoConfigMap has no entry for CommentCacheModelDao.class, this line ends in a
        // NullPointerException.
        commentCacheModelDaoConfig = daoConfigMap.get(CommentCacheModelDao.class).a();
        commentCacheModelDaoConfig.a(type);
 
        commentCacheModelDao = new CommentCacheModelDao(commentCacheModelDaoConfig, this);
 
        registerDao(CommentCacheModel.class, commentCacheModelDao);
    }
    
    public void clear() {
        commentCacheModelDaoConfig.c();
    }

    public CommentCacheModelDao getCommentCacheModelDao() {
        return commentCacheModelDao;
    }

}
