package com.cysalix.mixc;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.commonview.feeds.model.FeedModel;

import java.util.List;

/**
 * What a feed list offers its card holders (source, tracker, like clicks) and what its owner
 * calls on it. Lists implement the parts they use; the rest keep these defaults.
 */
public interface FeedActionDelegate {

    String getFrom();

    FeedsTrackListener getEventTrackAdapter();

    /**
     * Whether cards may paint a cover background colour from their style info.
     */
    default boolean isCoverColorEnabled() {
        return false;
    }

    default boolean isEnableFeedAnim() {
        return false;
    }

    /**
     * A card's like control was clicked; action is 1 (unlike) or 2 (like).
     */
    default void onLikeClick(String postId, int action) {
        likePost(postId, action);
    }

    default void likePost(String bizId, int action) {
    }

    default void onFeedCountDownEnd() {
        notifyCountDownEnd();
    }

    default void notifyCountDownEnd() {
    }

    default List<FeedsInfoModel> getTopFeedsInfoModels() {
        return null;
    }

    default void setWrapAdapter(BaseRecyclerViewAdapter wrapAdapter) {
    }

    default void setWrapViewSize(int wrapViewSize) {
    }

    default void onFeedsLoaded(FeedModel feedModel) {
    }

    default void onDestroy() {
    }
}
