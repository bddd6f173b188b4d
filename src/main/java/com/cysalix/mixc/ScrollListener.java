package com.cysalix.mixc;

public interface ScrollListener {
    int SCROLL_STATE_DRAGGING = 1;
    int SCROLL_STATE_SETTLING = 2;
    /**
     * 滚动监听-滚动状态变化
     *
     * @param scrollState 当前滚动状态
     */
    void onScrollStateChanged(int scrollState);

    /**
     * 滚动位移变化
     *
     * @param dy               当前滚动位移
     */
    void onScrolled(int firstVisableItem, int visibleItemCount, int totalItemCount, int dy);
}
