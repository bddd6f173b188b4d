/*
 * Wraps a MultiPicDetailView as a list row. Binding, like-state updates and comment-count
 * refreshes go straight to that view, which does all the rendering.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.commonview.view.MultiPicDetailView;

/**
 * A row of a post list: one MultiPicDetailView.
 */
public class MultiPicFeedViewHolder extends UgcFeedViewHolder {

    public final MultiPicDetailView detailView;

    public MultiPicFeedViewHolder(MultiPicDetailView detailView, MultiPicFeedDelegate delegate) {
        super(detailView);
        this.detailView = detailView;
        // Set here because the view is created in code without a parent. Full width with content
        // height lets each card size itself.
        detailView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        detailView.setMuitiPicFeedViewDelegate(delegate);
    }

    @Override
    public void initView() {
    }

    @Override
    public void setData(UGCDetailModel data) {
        detailView.setData(data);
    }

    @Override
    public void updateLikeView(UGCDetailModel model, boolean isAction) {
        detailView.updateLikeState(model, isAction);
    }

    public void refreshCommentCount(int commentCount, int status) {
        detailView.bindFooter(commentCount, status);
    }
}
