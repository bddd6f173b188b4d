/*
 * Paints an item background as a rounded shape filling the whole view. A solid baseColor fill goes
 * first, then a left-to-right gradient from fillStartColor to fillEndColor over the same path.
 * Colors are read from bgStyle and the path and shader are rebuilt on every draw, so size or style
 * changes appear at the next redraw.
 */
package com.melretec.main.activity.brandprivilege.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.cysalix.lib.utils.ColorUtil
import com.cysalix.mixc.DensityUtils
import com.melretec.main.activity.brandprivilege.model.style.ItemBgStyleModel

/**
 * @description 说明：抽奖条目背景（圆角、渐变填充）
 */

class LotteryItemBgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /**
     * Starts as a default model rather than null. Replacing it does not redraw the view.
     */
    var bgStyle: ItemBgStyleModel? = ItemBgStyleModel()

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val rect = RectF()

    /**
     * Fixed 180dp radius for both axes, converted to pixels once at construction.
     */
    private val cornerRadius = DensityUtils.dpToPx(180f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect.set(0f, 0f, width.toFloat(), height.toFloat())

        // 绘制背景
        val path = Path()
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)

        // The base is drawn first, so any transparency in the gradient layer lets this color show
        // through.
        backgroundPaint.color = ColorUtil.parseColor(bgStyle?.baseColor)
        canvas.drawPath(path, backgroundPaint)

        //中心渐变
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        val x = width.toFloat()
        val y = 0f

        val colors = intArrayOf(
            ColorUtil.parseColor(bgStyle?.fillStartColor),
            ColorUtil.parseColor(bgStyle?.fillEndColor),
        )
        val positions = floatArrayOf(0f, 1f)
        // Runs horizontally from x = 0 to x = width at y = 0: start color at the left edge, end
        // color at the right.
        val shader = LinearGradient(y, y, x, y, colors, positions, Shader.TileMode.CLAMP)
        paint.shader = shader
        canvas.drawPath(path, paint)


        // 边框渐变，当前未应用到画笔
        val borderGradient = LinearGradient(
            0f, 0f,
            0f, height.toFloat(),
            intArrayOf(
                ColorUtil.parseColor(bgStyle?.borderStartColor),
                ColorUtil.parseColor(bgStyle?.borderEndColor),
            ),
            null, Shader.TileMode.CLAMP
        )
    }


}
