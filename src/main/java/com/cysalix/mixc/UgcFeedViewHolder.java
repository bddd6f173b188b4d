package com.cysalix.mixc;

import android.view.View;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

/**
 * A post card row whose like control can be refreshed in place.
 */
public abstract class UgcFeedViewHolder extends BaseRecyclerViewHolder<UGCDetailModel> {

    public UgcFeedViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Shows the post's like count and state; isAction plays the like animation.
     */
    public abstract void updateLikeView(UGCDetailModel model, boolean isAction);
}
