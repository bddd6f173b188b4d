/*
 * Registered under a service name; refreshing comments wipes every cached comment through the DAO
 * helper.
 */
package com.cysalix.mixc;

import com.melretec.comment.database.helper.CommentCacheDaoHelper;
import com.melretec.router.annotation.annotation.Service;

@Service(name = "COMMENTSERVICE")
public class CommentCacheService implements CommentService {

    @Override
    public void refreshComments() {
        CommentCacheDaoHelper.newInstance().deleteAll();
    }
}
