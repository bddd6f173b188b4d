/*
 * Service interface with one call, refreshComments, plus the constant string key COMMENT_SERVICE.
 */
package com.cysalix.mixc;

import com.melretec.router.annotation.provider.IService;

public interface CommentService extends IService {
    String COMMENT_SERVICE = "COMMENTSERVICE";

    void refreshComments();
}
