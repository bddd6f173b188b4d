package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

/**
 * A comment list's page told how its comment actions ended: the primary action (praise), the
 * secondary one (delete) and adding a comment or reply.
 */
public interface IBaseListDelegate extends IBaseView {
    void onPrimaryActionSuccess(CommentModel comment);

    void onSecondaryActionSuccess(CommentModel comment);

    void onAddCommentSuccess(boolean topLevel, CommentModel comment, String parentCommentId);

    default void onPrimaryActionFail(String message) {
    }

    default void onSecondaryActionFail(String message) {
    }

    default void onAddCommentFail(String message) {
    }
}
