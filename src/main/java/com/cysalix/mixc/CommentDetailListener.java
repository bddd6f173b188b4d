/*
 * Callback interface through which a loaded comment detail model is handed to its receiver.
 */
package com.cysalix.mixc;

import com.melretec.comment.model.MainCommentDetailModel;

/**
 * 功能描述：评论详情
 */
public interface CommentDetailListener {
    void onCommentDetailLoaded(MainCommentDetailModel mainCommentDetailModel);
}
