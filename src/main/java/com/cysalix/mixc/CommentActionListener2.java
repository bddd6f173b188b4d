package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * View side of a like request (UGCLikeBizPresenter): failures are shown as a message, a done
 * like arrives as a LikeEvent.
 */
public interface CommentActionListener2 extends IBaseView {

    default void showToast(String msg) {
        onLikeResult(msg);
    }

    /**
     * A like request ended with this message (a failure).
     */
    default void onLikeResult(String msg) {
        showMessage(msg);
    }

    default void showMessage(String message) {
    }

    default void onLikeResult(LikeEvent event) {
    }

    default void onLikeEvent(LikeEvent event) {
        onLikeResult(event);
    }

    default void onEventMainThread(LikeEvent event) {
        onLikeEvent(event);
    }
}
