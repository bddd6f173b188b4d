package com.cysalix.mixc;

import com.melretec.commonview.multiPicFeeds.model.CommentModel;

/**
 * Told by the replies sheet ({@link ChildCommentDialog}) each time a reply it sent was added.
 */
public interface BottomActionListener {
    void onReplyAdded(String content, String bizId, int level, CommentModel comment);
}
