package com.cysalix.lib.view.gallery.listener;

/**
 * 画廊下拉刷新回调
 */

public interface OnRefreshListener {
    /**
     * 下拉刷新
     */
    void onViewPagerRefresh();

    /**
     * 上拉加载
     */
    void onViewPagerLoadMore();
}
