/*
 * Applies a like or unlike event to every feed item whose id equals the event id, scanning the
 * list from the end. Type 2 sets isLiked to 1 and adds one to the count, type 1 sets it to 0 and
 * subtracts one, and other types change nothing. The list index plus the header count gives the
 * adapter position. One method refreshes through the adapter; the other redraws only a holder it
 * can find.
 */
package com.cysalix.mixc;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.view.IRecycleView;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

import java.util.List;

public class UgcLikeHelper {


    /**
     * 在adapter中更新点赞状态
     *
     * @param headTagMnanerSize 条目增加的数量
     */
    public static void updateLikeStateInAdapter(LikeEvent likeEvent, List<UGCDetailModel> contentSet, int headTagMnanerSize, BaseRecyclerViewAdapter adapter) {
        for (int i = contentSet.size() - 1; i >= 0; i--) {
            UGCDetailModel item = contentSet.get(i);
            if (item.getId() != null && item.getId().equals(likeEvent.getId())) {
                if (likeEvent.getType() == 2) {
                    item.setIsLiked(1);
                    item.setLikeCount(item.getLikeCount() + 1);
                } else if (likeEvent.getType() == 1) {
                    item.setIsLiked(0);
                    item.setLikeCount(item.getLikeCount() - 1);
                }
                // Notified for every matching id, even when the type is neither 1 nor 2; e.g. a
                // header count of 2 and index 3 refresh position 5.
                adapter.notifyItemChanged(i + headTagMnanerSize);
            }
        }
    }

    /**
     * 直接刷新列表中对应条目的点赞状态
     */
    public static void updateLikeStateInView(LikeEvent likeEvent, List<UGCDetailModel> contentSet, IRecycleView recycleView, int headTagMnanerSize) {
        for (int i = contentSet.size() - 1; i >= 0; i--) {
            UGCDetailModel item = contentSet.get(i);
            if (item.getId() != null && item.getId().equals(likeEvent.getId())) {
                if (likeEvent.getType() == 2) {
                    item.setIsLiked(1);
                    item.setLikeCount(item.getLikeCount() + 1);
                    // When no UgcFeedViewHolder comes back for that position, only the model is
                    // updated.
                    RecyclerView.ViewHolder holder = recycleView.findViewHolderForAdapterPosition(i + headTagMnanerSize);
                    if (holder instanceof UgcFeedViewHolder) {
                        UgcFeedViewHolder barHolder = (UgcFeedViewHolder) holder;
                        barHolder.updateLikeView(item, true);
                    }
                } else if (likeEvent.getType() == 1) {
                    item.setIsLiked(0);
                    item.setLikeCount(item.getLikeCount() - 1);
                    RecyclerView.ViewHolder holder = recycleView.findViewHolderForAdapterPosition(i + headTagMnanerSize);
                    if (holder instanceof UgcFeedViewHolder) {
                        UgcFeedViewHolder barHolder = (UgcFeedViewHolder) holder;
                        barHolder.updateLikeView(item, true);
                    }
                }
            }
        }
    }
}
