/*
 * Callback receiving a submitted comment's id, text, image string and replied-to comment.
 */
package com.cysalix.mixc;

import com.melretec.commonview.multiPicFeeds.model.CommentModel;

public interface CommentSubmitListener {

    void onSubmit(String id, String content, String image, CommentModel replyModel);
}
