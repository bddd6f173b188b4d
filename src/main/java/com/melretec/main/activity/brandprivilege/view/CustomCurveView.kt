/*
 * Draws a curved divider line that dips from the top corners down to a point at the horizontal
 * center, svgHeight below the top, with a glowing dot at that point and small dots on each side.
 * onDraw rebuilds the path and the stroke gradient from the current width, curveType and colors on
 * every pass, then buildCircle paints them, so setType and setColor only need to store state.
 * curveType picks the halves: ALL draws both, RIGHT only the right half, LEFT only the left half.
 */
package com.melretec.main.activity.brandprivilege.view

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.cysalix.lib.utils.ColorUtil
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.mixc.BrandPrivilegeConstants
import com.melretec.main.R

class CustomCurveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    //curve 冲击线
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ResourceUtils.getDimension(R.dimen.dp_1).toFloat()
    }

    private val curvePath = Path()

    private val centerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val leftAndRightCircle = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Paint.setColor also sets alpha, so this 102 only holds until setColor gives this paint a
        // color.
        alpha = 102
    }

    private val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        maskFilter = BlurMaskFilter(15f, BlurMaskFilter.Blur.NORMAL)
    }


    //垂线高度
    private val svgHeight = ResourceUtils.getDimension(R.dimen.dp_30)
    /**
     * Base radius unit: the glow circle uses 4 times it, the solid center dot 2 times and the side
     * dots 1 times.
     */
    private val circleRadio = ResourceUtils.getDimension(R.dimen.dp_2)


    private var curveType = BrandPrivilegeConstants.TYPE_CARD_DIVIDER_ALL

    //冲击线和中间实心圆的颜色
    private var circleColor = "C6A984"

    //中心圆圈发散的颜色 1. 即背景
    private var targetColor = "FFFFFF"


    private fun buildGradient() {

        // The gradient runs along the full width with alpha 00, 33, FF, 33, 00, so the stroke is
        // opaque at the center and fades out toward both ends. circleColor must be six hex digits,
        // so that '#' plus a two-digit alpha plus the color forms #AARRGGBB for Color.parseColor.
        strokePaint.shader = LinearGradient(
            0f, height / 2f,
            width.toFloat(), height / 2f,
            intArrayOf(
                Color.parseColor("${"#00"}$circleColor"),
                Color.parseColor("${"#33"}$circleColor"),
                Color.parseColor("${"#FF"}$circleColor"),
                Color.parseColor("${"#33"}$circleColor"),
                Color.parseColor("${"#00"}$circleColor")
            ),
            floatArrayOf(0f, 0.2f, 0.5f, 0.8f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    private fun buildPath() {
        // onDraw calls this on every frame, so clearing first keeps the curve from being appended
        // again each time.
        curvePath.reset()
        // ALL and RIGHT start at the top-right corner. LEFT starts at the center point because
        // only the second segment is drawn.
        if (curveType == BrandPrivilegeConstants.TYPE_CARD_DIVIDER_ALL) {
            curvePath.moveTo(width.toFloat(), 0f)
        } else if (curveType == BrandPrivilegeConstants.TYPE_CARD_DIVIDER_RIGHT) {
            curvePath.moveTo(width.toFloat(), 0f * 1)
        } else if (curveType == BrandPrivilegeConstants.TYPE_CARD_DIVIDER_LEFT) {
            curvePath.moveTo(width * .5f, svgHeight * 1f)
        }

        if (curveType == BrandPrivilegeConstants.TYPE_CARD_DIVIDER_RIGHT || curveType == BrandPrivilegeConstants.TYPE_CARD_DIVIDER_ALL) {
            // Right half: control points (width, 0.6·svgHeight) and (0.8·width, svgHeight) make it
            // leave the corner vertically and reach the center flat.
            curvePath.cubicTo(
                width.toFloat(),
                (svgHeight * 0.6 * 1).toFloat(),
                width * .8f,
                svgHeight * 1f,
                width * .5f,
                svgHeight * 1f
            )
        }

        if (curveType == BrandPrivilegeConstants.TYPE_CARD_DIVIDER_LEFT || curveType == BrandPrivilegeConstants.TYPE_CARD_DIVIDER_ALL) {
            // Left half mirrors the right one, running from the center back up to (0, 0).
            curvePath.cubicTo(
                width * .2f,
                svgHeight * 1f,
                0f,
                (svgHeight * 0.6 * 1).toFloat(),
                0f,
                0f * 1
            )
        }
    }

    /**
     * For any positive width, yAt20Percent is always svgHeight, because its t clamps to 1 in
     * calculateYForX.
     */
    val x80Percent: Float get() = width * 0.8f
    val yAt80Percent: Double get() = calculateYForX(x80Percent)

    val x20Percent: Float get() = width * 0.2f
    val yAt20Percent: Double get() = calculateYForX(x20Percent)

    /**
     * 计算贝塞尔曲线在指定X值处的Y坐标
     */
    private fun calculateYForX(targetX: Float): Double {
        // Treats x as moving linearly from width (t = 0) to width/2 (t = 1) on the right half. For
        // example, 0.8·width gives t = 0.2/0.5 = 0.4.
        val t = ((width - targetX) / (width - width * 0.5f)).coerceIn(0f, 1f)

        // Cubic in y with control values 0, 0.6·svgHeight, svgHeight, svgHeight. At t = 0.4 this
        // gives 0.2592 + 0.288 + 0.064 = 0.6112 × svgHeight.
        return (1 - t) * (1 - t) * (1 - t) * 0f + 3 * (1 - t) * (1 - t) * t * (svgHeight * 0.6) +
            3 * (1 - t) * t * t * svgHeight + t * t * t * svgHeight
    }

    /**
     * 绘制中心圆和线条
     */
    fun buildCircle(canvas: Canvas) {
        // 绘制主曲线
        canvas.drawPath(curvePath, strokePaint)

        val centerX = width * 0.5f
        val centerY = svgHeight * 1f


        // Fixed 24px radius: targetColor is opaque at the center, alpha 0x90 at 40% and
        // transparent at the edge. targetColor also needs six hex digits.
        glowPaint.shader = RadialGradient(
            centerX,
            centerY,
            2 * 3f * 4f,
            intArrayOf(
                Color.parseColor("${"#"}$targetColor"),
                Color.parseColor("${"#90"}$targetColor"),
                Color.parseColor("${"#00"}$targetColor")
            ),
            floatArrayOf(
                0.0f, 0.4f, 1f
            ),
            Shader.TileMode.CLAMP
        )

        // The glow is drawn first so the solid center dot sits on top of it.
        canvas.drawCircle(centerX, centerY, (circleRadio * 2) * 2f, glowPaint)
        canvas.drawCircle(centerX, centerY, (circleRadio * 2).toFloat(), centerCirclePaint)


        //绘制左边和右边的实心圆
        if (curveType == BrandPrivilegeConstants.TYPE_CARD_DIVIDER_RIGHT || curveType == BrandPrivilegeConstants.TYPE_CARD_DIVIDER_ALL) {
            // Side dot on the right half at (0.85·width, 0.75·svgHeight) with radius circleRadio.
            canvas.drawCircle(
                width * .85f,
                svgHeight * .75f,
                (circleRadio * 2 * 0.5).toFloat(),
                leftAndRightCircle
            )
        }
        if (curveType == BrandPrivilegeConstants.TYPE_CARD_DIVIDER_LEFT || curveType == BrandPrivilegeConstants.TYPE_CARD_DIVIDER_ALL) {
            canvas.drawCircle(
                width * .15f,
                svgHeight * 0.75f,
                (circleRadio * 2 * 0.5).toFloat(),
                leftAndRightCircle
            )
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)


    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        buildPath()
        buildGradient()
        buildCircle(canvas)
    }


    //改变类型
    fun setType(type: String) {
        // Only stores the type and redraws; onDraw rebuilds the path for the new type.
        curveType = type
        invalidate()
    }

    /**
     * @param color 冲击线和中间实心圆的颜色
     * @param circle 中心圆圈发散的颜色 1. 即背景
     */
    fun setColor(color: String, circle: String) {
        // replace strips every '#', not only the leading one.
        circleColor = if (color.startsWith("#")) {
            color.replace("#", "")
        } else {
            color
        }

        targetColor = if (circle.startsWith("#")) {
            circle.replace("#", "")
        } else {
            circle
        }

        // There is no invalidate here, so the new colors show on the next draw.
        centerCirclePaint.color = ColorUtil.parseColor(circleColor)
        leftAndRightCircle.color = ColorUtil.alpha(50, circleColor)

    }
}
