/*
 * Draws a trapezoid with rounded top corners, filled with a vertical gradient that runs from
 * startColor at the bottom to endColor at the top. The outline is defined on a 65 by 12 grid that
 * is scaled to the view's current width and height. Both path and gradient are rebuilt on every
 * draw, so new sizes and colors take effect on the next frame. setTabSelected takes its colors
 * from tabModel's style and then redraws.
 */
package com.melretec.main.activity.brandprivilege.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.cysalix.lib.utils.ColorUtil
import com.melretec.main.activity.brandprivilege.model.CategoryTabModel

class CategoryBgView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Multiplies a grid coordinate by the pixel size of one unit. E.g. width 130 gives a unit of
     * 2, so grid x 8.20092 becomes 16.40184 px; scaleY works the same way.
     */
    private fun scaleX(unit: Float, value: Float): Float {
        return unit * value
    }

    private fun scaleY(unit: Float, value: Float): Float {
        return unit * value
    }

    /**
     * Supplies the colors used by setTabSelected; while it is null, the colors stay as they are.
     */
    var tabModel: CategoryTabModel? = null

    private val path = Path()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Hex strings, parsed by ColorUtil on every draw.
     */
    var startColor = "#FFF5E0"

    var endColor = "#FFDFBD"

    //梯型
    private fun buildPath(){
        // Splitting width into 65 units and height into 12 makes the shape fill the view at any
        // size; a zero width or height collapses it.
        val unitXFlag = width / 65f
        val unitYFlag = height / 12f
        path.reset()
        // Starts at bottom-right, runs along the bottom, up the left slant into a curve, across
        // the top, then down the right side.
        path.moveTo(scaleX(unitXFlag, 65f), scaleY(unitYFlag, 12f))
        path.lineTo(scaleX(unitXFlag, 0f), scaleY(unitYFlag, 12f))
        path.lineTo(scaleX(unitXFlag, 8.20092f), scaleY(unitYFlag, 2.15889f))
        path.cubicTo(scaleX(unitXFlag, 9.34088f), scaleY(unitYFlag, 0.79094f),
            scaleX(unitXFlag, 11.0296f), scaleY(unitYFlag, 0f),
            scaleX(unitXFlag, 12.8103f), scaleY(unitYFlag, 0f))
        path.lineTo(scaleX(unitXFlag, 52.1898f), scaleY(unitYFlag, 0f))
        path.cubicTo(scaleX(unitXFlag, 53.9704f), scaleY(unitYFlag, 0f),
            scaleX(unitXFlag, 55.6591f), scaleY(unitYFlag, 0.790942f),
            scaleX(unitXFlag, 56.7991f), scaleY(unitYFlag, 2.1589f))
        path.lineTo(scaleX(unitXFlag, 65f), scaleY(unitYFlag, 12f))
        path.close()
    }

    private fun buildPaint(){
        // Runs from y equal to height up to 0, so startColor sits at the bottom; CLAMP holds the
        // end colors beyond that range.
        val linearGradient = LinearGradient(
            0f, height.toFloat(),
            0f, 0f,
            intArrayOf(ColorUtil.parseColor(startColor), ColorUtil.parseColor(endColor)),
            floatArrayOf(0f, 1.0f), Shader.TileMode.CLAMP
        )
        paint.shader = linearGradient
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        buildPath()
        buildPaint()
        canvas.drawPath(path, paint)
    }

    private var h = 0

    private var w = 0

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun setTabSelected(value: Boolean) {
        if (value) {
            // The elvis fallback keeps the current color when the model or field is null, so a
            // missing style leaves the last colors in place.
            this.startColor = this.tabModel?.categoryTabStyleModel?.categorySelectedTopStartColor ?: this.startColor
            this.endColor = this.tabModel?.categoryTabStyleModel?.categorySelectedTopEndColor ?: this.endColor
        } else {
            this.startColor = this.tabModel?.categoryTabStyleModel?.categoryUnselectedStartColor ?: this.startColor
            this.endColor = this.tabModel?.categoryTabStyleModel?.categoryUnselectedEndColor ?: this.endColor
        }
        // Triggers onDraw, which rebuilds the gradient with the new colors.
        invalidate()
    }
}
