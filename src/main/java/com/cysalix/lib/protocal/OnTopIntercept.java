package com.cysalix.lib.protocal;

/**
 * A pull header that sits inside the list (e.g. in the first card) and decides for the list
 * whether a pull may start, whether the list should leave a move to it, and whether a release
 * may refresh.
 */
public interface OnTopIntercept {

    /**
     * @return true while the header is fully shown, so a downward pull belongs to it
     */
    boolean isOnTop();

    /**
     * @return true while the header is being pulled, so the list must not scroll with the move
     */
    boolean isNeedInterceptMove();

    /**
     * @return true when a release now may start a refresh
     */
    boolean isCanRefresh();
}
