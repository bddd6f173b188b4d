/*
 * Pixel helpers for a dot indicator: dp conversion, and each dot's center and radius.
 */
package com.cysalix.mixc

import android.content.res.Resources

object IndicatorUtils {
    /**
     * dp转px
     *
     * @param dpValue dp的值
     * @return px的值
     */
    @JvmStatic
    fun dpToPx(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncating rounds, so 3 dp at density 2.75 gives 8.25 + 0.5, which
        // truncates to 8.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun getIndicatorCenterX(
        indicatorOptions: IndicatorOptions,
        mMaxDiameter: Float,
        index: Int
    ): Float {
        // The first dot's center sits half the max diameter from the left edge.
        return (mMaxDiameter / 2 + (indicatorOptions.itemWidth
                + indicatorOptions.itemSpace) * index)
    }

    fun getRadius(mMaxDiameter: Float): Float {
        return mMaxDiameter / 2
    }
}
