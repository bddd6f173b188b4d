package com.cysalix.lib.common.recyclerview.view;

/**
 * The pull-to-refresh header as the list drives it.
 */
public interface BaseRefreshHeader {

    int STATE_NORMAL = 0;
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;

    /**
     * @param delta      this move, already divided by the drag rate
     * @param sumOffset  the whole pull since the finger went down, divided the same way
     */
    void onMove(float delta, float sumOffset);

    /**
     * Called when the finger is lifted.
     *
     * @return true when a refresh starts now
     */
    boolean releaseAction();

    void refreshComplete();
}
