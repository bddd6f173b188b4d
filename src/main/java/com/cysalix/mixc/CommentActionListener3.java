/*
 * Callbacks for comment actions: like, reply, report, submit and delete on a CommentModel, plus
 * sending plain comment text.
 */
package com.cysalix.mixc;

import com.melretec.commonview.multiPicFeeds.model.CommentModel;

public interface CommentActionListener3 {

    void onCommentLike(CommentModel commentModel);

    void onCommentReply(CommentModel commentModel);

    void onCommentReport(CommentModel commentModel);

    void onCommentSubmitted(String comment, String replayCommentId, int positon, CommentModel replyComment);

    void onCommentSent(String comment);

    /**
     * 删除评论
     */
    void onCommentDelete(int position, CommentModel commentModel);
}
