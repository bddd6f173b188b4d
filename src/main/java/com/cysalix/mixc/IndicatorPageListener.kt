/*
 * Declares a pager page listener that also takes indicator options and can be reset.
 */
package com.cysalix.mixc

import androidx.viewpager.widget.ViewPager

/**
 * @desc   : 指示器滑动监听
 */
interface IndicatorPageListener : ViewPager.OnPageChangeListener {
    fun setIndicatorOptions(indicatorOptions: IndicatorOptions)
    fun reset()
}
