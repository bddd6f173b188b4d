package com.cysalix.mixc;

import com.melretec.commonview.multiPicFeeds.model.CommentModel;
import com.melretec.special.model.SpecialDetailModel;
import com.melretec.special.model.SpecialModel;

/**
 * One page of a commented special as its container drives it: loading and error states, the
 * detail with its previous and next specials, and the comments below the detail.
 */
public interface SpecialDetailPresenter2 {

    void showLoading();

    void showError(String message);

    void setDetail(SpecialDetailModel detail, SpecialModel previous, SpecialModel next);

    void onDetailUpdated(SpecialDetailModel detail);

    SpecialDetailModel getCurrentDetail();

    boolean hasAdjacentSpecial(boolean next);

    void setPreVisible(boolean visible);

    void rotateArrow(float progress);

    void setCommentMinHeight(int height);

    void refreshComments();

    void setListener(BackUpIsLikeBizListener listener);

    void onCommentAdded(CommentModel replyTo);

    void onAttached();
}
