/*
 * Callbacks a comment screen receives: action results, loaded or updated comments, and empty,
 * error or toast messages.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

public interface CommentView extends IBaseView {
    void onCommentActionResult(boolean success, CommentModel commentModel, String message);

    void onCommentLoaded(CommentModel commentModel);

    void onCommentUpdated(CommentModel commentModel);

    void showEmptyTip(String message);

    void showErrorTip(String message);

    void showToast(String message);
}
