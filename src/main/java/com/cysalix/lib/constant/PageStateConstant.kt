/*
 * Defines shared page constants: integer codes for page states (loading, success, error, empty,
 * hide loading) and string keys for loading styles (full, refresh, progress, more).
 */
package com.cysalix.lib.constant

/**
 * 页面状态常量
 */
class PageStateConstant {
    /**
     * Constants live in the companion, so callers use PageStateConstant.PAGE_LOAD directly; the
     * five state codes run 1 to 5 with no duplicates.
     */
    companion object {
        /**加载状态*/
        const val PAGE_LOAD = 1;

        /**加载成功*/
        const val PAGE_SUCCESS = 2;

        /**加载异常*/
        const val PAGE_ERROR = 3;

        /**加载数据为空*/
        const val PAGE_EMPTY = 4;

        /**隐藏数据加载*/
        const val PAGE_HIDE_LOAD = 5;

        /**页面初始化*/
        const val STYLE_LOADING_FULL = "full";

        /**页面刷新*/
        const val STYLE_LOADING_REFESH = "refresh";

        /**页面渐进式加载*/
        const val STYLE_LOADING_PROGRESS = "progress";

        /**页面更多*/
        const val STYLE_LOADING_MORE = "more";

    }
}
