package com.cysalix.mixc;

/**
 * A list of post cards as the cards see it: its tracker and its like handling.
 */
public interface MultiPicFeedDelegate {

    EventTrackAdapter getEventTrackAdapter();

    /**
     * action is 1 (unlike) or 2 (like).
     */
    void onLikeClick(String postId, int action);

    default void updateLikeState(LikeEvent likeEvent) {
    }

    default boolean isLoadMoreSupported() {
        return false;
    }
}
