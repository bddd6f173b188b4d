package com.cysalix.mixc;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Brings content background, shadow flags, padding and minimum size under one interface, with
 * getCardView giving the View itself.
 */
public interface ShadowDelegate {

    /**
     * 设置内容 Drawable
     *
     * @param drawable 内容 Drawable
     */
    void setContentBackground(Drawable drawable);

    /**
     * 是否使用兼容内边距
     *
     * @return true->需要 false->不需要
     */
    boolean usesCompatPadding();

    /**
     * 设置绘制范围
     *
     * @param left   左边距
     * @param top    上边距
     * @param right  右边距
     * @param bottom 下边距
     */
    void setShadowPadding(int left, int top, int right, int bottom);

    /**
     * 获取 View 对象
     *
     * @return View
     */
    View getCardView();

    /**
     * 是否启用绘制阴影功能
     *
     * @return true->需要 false->不需要
     */
    boolean isShadowEnabled();

    /**
     * 设置最小边界大小
     *
     * @param minWidth  最小边界宽度
     * @param minHeight 最小边界高度
     */
    void setMinimumSize(int minWidth, int minHeight);

    /**
     * 获取内容 Drawable
     *
     * @return Drawable
     */
    Drawable getContentBackground();
}
