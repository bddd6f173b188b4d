/*
 * Binds a commented special's detail into a comment list and answers the page's presenter through
 * the SpecialDetailPresenter2 methods. The one-element details list is shared with detailAdapter,
 * so onDetailUpdated only swaps its contents and refreshes the list's adapter. setDetail does
 * that, points the comment list at the special and places the detail as the list head. The
 * previous and next specials stored by setDetail drive hasAdjacentSpecial and the previous title,
 * and the loading view's visibility decides whether getCurrentDetail returns a detail.
 */
package com.cysalix.mixc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.view.loadingview.LoadingView;
import com.melretec.comment.commentview.CommentRecyclerView;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;
import com.melretec.special.R;
import com.melretec.special.model.SpecialDetailModel;
import com.melretec.special.model.SpecialModel;
import com.melretec.special.specialView.CommentSpecialDetailOutView;

import java.util.ArrayList;

/**
 * A commented special's page: the detail is the head of the page's comment list (SpecialDetailAdapter
 * wrapped into the list), the previous special's title shows above it.
 */
public class DetailPageView implements SpecialDetailPresenter2 {

    public CommentRecyclerView commentList;
    public LoadingView loadingView;
    public LinearLayout preContainer;
    public ImageView preImage;
    public TextView preText;
    /**
     * Handed to detailAdapter in the constructor and final, so the adapter always reads the same
     * list this class clears and refills.
     */
    public final ArrayList<SpecialDetailModel> details = new ArrayList<>(1);
    public SpecialDetailAdapter detailAdapter;
    public SpecialDetailModel detail;
    public SpecialModel previous;
    public SpecialModel next;

    public DetailPageView(CommentSpecialDetailOutView outView, LoadingView loadingView) {
        this.loadingView = loadingView;
        commentList = outView.findViewById(R.id.rv_comment);
        preContainer = outView.findViewById(R.id.ll_pre_out);
        preImage = outView.findViewById(R.id.img_pre);
        preText = outView.findViewById(R.id.tv_pre);
        detailAdapter = new SpecialDetailAdapter(outView.getContext(), details);
    }

    @Override
    public void showLoading() {
        loadingView.showLoadingView();
    }

    @Override
    public void showError(String message) {
        loadingView.showErrorView(message == null ? "未知错误" : message, -1);
    }

    @Override
    public void setDetail(SpecialDetailModel detail, SpecialModel previous, SpecialModel next) {
        // The neighbours are stored and the loading view hidden even when detail is null, so
        // hasAdjacentSpecial reflects the new neighbours even with nothing to show.
        this.previous = previous;
        this.next = next;
        loadingView.hideLoadingView();
        if (detail == null) {
            return;
        }
        onDetailUpdated(detail);
        commentList.setBizInfo(detail.getSpecialId(), "1");
        commentList.setBizIsLike(detail.getIsLike());
        // the detail takes the list's first row; the comments follow it
        commentList.setWrapAdapter(detailAdapter, 1);
        commentList.scrollToPosition(0);
        if (previous != null) {
            preText.setText(previous.getSpecialTitle());
        } else {
            preText.setText(R.string.special_detail_empty_pre_tip);
        }
    }

    @Override
    public void onDetailUpdated(SpecialDetailModel detail) {
        this.detail = detail;
        details.clear();
        details.add(detail);
        commentList.adapter.notifyDataSetChanged();
    }

    @Override
    public SpecialDetailModel getCurrentDetail() {
        // While the loading or error view is visible, callers get null instead of the last stored
        // detail.
        return loadingView.getVisibility() == View.VISIBLE ? null : detail;
    }

    @Override
    public boolean hasAdjacentSpecial(boolean next) {
        // The parameter shadows the field, so this.next is the stored next special: true asks
        // about the next one, false about the previous one.
        return next ? this.next != null : previous != null;
    }

    @Override
    public void setPreVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the container's space, so hiding it does not shift the
        // layout.
        preContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void rotateArrow(float progress) {
        if (progress > 0) {
            // Only positive progress turns the arrow, from 180 degrees at 0 to 360 at 1; progress
            // 0.5 gives 270. Zero or negative progress leaves the last rotation as it was.
            preImage.setRotation(180 + 180 * progress);
        }
    }

    @Override
    public void setCommentMinHeight(int height) {
        commentList.setMinimumHeight(height);
    }

    @Override
    public void refreshComments() {
        commentList.loadMoreComments();
    }

    @Override
    public void setListener(BackUpIsLikeBizListener listener) {
        commentList.setOnBackUpIsLikeBizListener(listener);
    }

    @Override
    public void onCommentAdded(CommentModel replyTo) {
        commentList.showReplyDialog(replyTo);
    }

    @Override
    public void onAttached() {
        commentList.listPresenter.cancelRequest();
    }
}
