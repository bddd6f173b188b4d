/*
 * Draws the indicator's rect from getRectF as a rounded rectangle with radii rx and ry using
 * getPaint().
 */
package com.cysalix.mixc

import android.graphics.Canvas

/**
 * 圆角指示器绘制实现
 *
 */
class RoundRectIndicatorDrawer(indicatorOptions: IndicatorOptions) : RectDrawer(indicatorOptions) {

    override fun drawShape(canvas: Canvas, rx: Float, ry: Float) {
        canvas.drawRoundRect(getRectF(), rx, ry, getPaint())
    }
}
