/*
 * Declares the view callbacks for a comment screen: the add-comment result, showing a reply or a
 * comment, and error, warning and add-failure messages.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

public interface CommentView2 extends IBaseView {

    public abstract void showCommentResult(boolean success, CommentModel comment, String message);

    public abstract void showReply(CommentModel comment);

    public abstract void showComment(CommentModel comment);

    public abstract void showError(String error);

    public abstract void showWarning(String warning);

    public abstract void showAddCommentFailToast(String message);

}
