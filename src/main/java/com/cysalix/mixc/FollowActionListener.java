package com.cysalix.mixc;

/**
 * The recommendation gallery's page: follow and like taps of its cards, and what its rows read.
 */
public interface FollowActionListener {
    void onFollowChanged(String userId, UgcListView view);

    void onLikeClick(String dataId, int position);

    int getHeadersCount();

    void showToast3(String message);

    EventTrackAdapter getEventTrackAdapter();

    void onUpdateEvent(LikeEvent event);
}
