package com.cysalix.mixc;

import com.melretec.commonview.multiPicFeeds.model.CommentModel;

/**
 * What a comment row, the comment menu, the reply dialog and a comment header ask of the page that
 * shows them.
 */
public interface CommentActionListener {

    /**
     * action 1 deletes the comment, 2 praises it.
     */
    void onCommentAction(int action, CommentModel comment);

    void onReplyClick(CommentModel comment);

    /**
     * Opens the comment's replies.
     */
    void onCommentClick(CommentModel comment);

    /**
     * replyTo is null for a comment on the biz itself.
     */
    void onSubmitComment(String content, String bizId, String bizType, CommentModel replyTo);
}
