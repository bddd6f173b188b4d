/*
 * Draws a card background: a rounded rectangle over the whole view with half-circle notches cut
 * into its top and bottom edges. It is filled first with a base color and then with a horizontal
 * gradient. Shapes are recomputed in each onDraw from the current size, and colors are read from
 * bgStyle at draw time.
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
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.mixc.DensityUtils
import com.melretec.main.R
import com.melretec.main.activity.brandprivilege.model.style.ItemBgStyleModel

// 定义一个自定义View类，继承自View类
class CustomBorderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /**
     * This style is only read in onDraw, so assigning a new one does not redraw the view by
     * itself.
     */
    var bgStyle: ItemBgStyleModel? = ItemBgStyleModel()
    // 定义一个边框的Paint对象
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f // 设置边框宽度
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    // 定义一个矩形对象
    private val rect = RectF()
    private val radius = DensityUtils.dpToPx(8f)
    // 定义边际
    private val shapeMargin = ResourceUtils.getDimension(R.dimen.dp_6).toFloat()

    // 定义扇形
    private val sectorHeight = 12f
    private val sectorBottomWidth = ResourceUtils.getDimension(R.dimen.dp_86)
    private val sectorRadius = ResourceUtils.getDimension(R.dimen.dp_4).toFloat()

    // 重写onDraw方法
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        rect.set(
            0f,
            0f,
            width.toFloat(),
            height.toFloat()
        )


        val path = Path()
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)

        // 扇形圆心距左边的位置
        val centerX = (width - sectorBottomWidth).toFloat()

        val topArc = RectF(
            centerX - sectorRadius,
            0f - sectorRadius,
            centerX + sectorRadius,
            sectorRadius
        )

        val bottomArc = RectF(
            centerX - sectorRadius,
            height - sectorRadius,
            sectorRadius + centerX,
            height + sectorRadius
        )

        val sectorPath= Path()
        sectorPath.moveTo(centerX - sectorRadius, 0f)

        // The implicit line to the arc start and the clockwise 180° sweep from 0° trace the lower
        // half of a circle centered on the top edge. close() then yields a half-disc inside the
        // view.
        sectorPath.arcTo(topArc, 0f, 180f)
        sectorPath.close()
        sectorPath.moveTo(centerX - sectorRadius, height.toFloat())

        // The negative sweep traces the upper half of the circle centered on the bottom edge,
        // giving the matching half-disc.
        sectorPath.arcTo(bottomArc, 0f, -180f)
        sectorPath.close()


        val resultPath = Path()
        // Subtracting both half-discs leaves the notched outline used by both fills.
        resultPath.op(path, sectorPath, Path.Op.DIFFERENCE)

        // 绘制矩形
        backgroundPaint.color = ColorUtil.parseColor(bgStyle?.baseColor)
        canvas.drawPath(resultPath, backgroundPaint)

        // 绘制背景
        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bgPaint.style = Paint.Style.FILL
        // This gradient is drawn over the base fill on the same outline, so the base color shows
        // only where the gradient colors are translucent.
        bgPaint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, intArrayOf(
            ColorUtil.parseColor(bgStyle?.fillStartColor),
            ColorUtil.parseColor(bgStyle?.fillEndColor)
        ), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)
        // 绘制矩形
        canvas.drawPath(resultPath, bgPaint)

        // 边框渐变，创建后未使用
        val borderGradient = LinearGradient(0f, 0f, 0f, height.toFloat(), intArrayOf(
            ColorUtil.parseColor(bgStyle?.borderStartColor),
            ColorUtil.parseColor(bgStyle?.borderEndColor)
        ), null, Shader.TileMode.CLAMP)
    }
}
