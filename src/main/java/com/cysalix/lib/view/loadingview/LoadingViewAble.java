/*
 * Contract for a view that switches between a loading animation, a default page, an empty page and
 * an error page, and can hide them, set the loading text and background, and report whether the
 * new style is in use.
 */
package com.cysalix.lib.view.loadingview;

/**
 * 加载动画
 *
 */
public interface LoadingViewAble {
    /**
     * 显示加载动画
     */
    void showLoadingView();

    /**
     * 显示缺省页面
     */
    void showDefaultView(String tips, int imgRes, boolean showTitleBar);
    void showDefaultView(String tips, int imgRes, boolean showTitleBar, boolean isWoguan);

    /**
     * 显示空数据
     */
    void showEmptyView(String tips, int imgRes);

    void showEmptyView(String tips, int imgRes, boolean showTitleBar);

    /**
     * 显示没有网络动画
     */
    void showErrorView(String tips, int imgRes);

    void showErrorView(String tips, int imgRes, boolean showTitleBar);

    /**
     * 隐藏动画
     */
    void hideLoadingView();

    /**
     * 设置文字
     *
     * @param resString
     */
    void setLoadingText(int resString);

    /**
     * 设置背景颜色
     *
     * @param color
     */
    void setLoadingViewBG(int color);

    /**
     * 是否使用新样式
     */
    boolean useNewLoadingAnim();
}
