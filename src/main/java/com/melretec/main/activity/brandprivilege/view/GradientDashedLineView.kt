/*
 * Draws one vertical dashed line down the horizontal center of the view. It is colored by a
 * three-stop, top-to-bottom gradient read from dashedLineColorModel on every draw.
 */
package com.melretec.main.activity.brandprivilege.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.cysalix.lib.utils.ColorUtil
import com.melretec.main.activity.brandprivilege.model.style.DashedLineColorModel

/**
 * @description 说明：渐变色虚线
 */
class GradientDashedLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    /**
     * Read only in onDraw. Assigning it does not redraw the view.
     */
    var dashedLineColorModel: DashedLineColorModel? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f
        // 10px dashes with 10px gaps, 2px wide; the zero phase starts the line with a dash at the
        // top.
        pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val height = height.toFloat()
        val x = width / 2f

        val colors = intArrayOf(
            ColorUtil.parseColor(dashedLineColorModel?.lineStartColor),
            ColorUtil.parseColor(dashedLineColorModel?.lineMidColor),
            ColorUtil.parseColor(dashedLineColorModel?.lineEndColor)
        )
        val positions = floatArrayOf(0f, 0.5f, 1f)
        // The shader spans exactly the line's length, so the start, mid and end colors land at the
        // top, half height and bottom. It is rebuilt each draw so it follows the current height.
        val shader = LinearGradient(x, 0f, x, height, colors, positions, Shader.TileMode.CLAMP)
        paint.shader = shader
        canvas.drawLine(x, 0f, x, height, paint)
    }
}
