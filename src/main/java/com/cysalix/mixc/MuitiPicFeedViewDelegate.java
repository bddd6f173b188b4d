package com.cysalix.mixc;

/**
 * A multi-picture card's delegate in a list that shows the card as a post's detail (the topic's
 * honour list): its header rows and its picture taps.
 */
public interface MuitiPicFeedViewDelegate extends MultiPicFeedDelegate {
    boolean isDetailMode();

    int getHeadersCount();

    void onItemClick(String postId, int itemPosition);

    /** Honour rows show their ranking likes and take no like taps. */
    @Override
    default void onLikeClick(String postId, int action) {
    }
}
