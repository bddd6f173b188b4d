/*
 * Event carrying the index of the home bottom tab to switch to; the index is fixed when the event
 * is made.
 */
package com.cysalix.mixc;

/**
 * 切换首页底部 tab（下标同 HomeActivity.TAB_*）
 */
public class HomeIndexChangeEvent {

    private final int index;

    public HomeIndexChangeEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
