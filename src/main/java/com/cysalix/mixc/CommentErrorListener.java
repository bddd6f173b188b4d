package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * The like presenter's view: a like went through, or its error message.
 */
public interface CommentErrorListener extends IBaseView {

    void showToast(String message);

    void onLiked();
}
