/*
 * Draws a tab background shaped from a 65×29 design outline scaled to the view's size and filled
 * with a vertical two-color gradient. onSizeChanged records the size. Each onDraw rebuilds the
 * outline and shader from that size and the current color strings, so colors changed by
 * setTabSelected appear after its invalidate.
 */
package com.melretec.main.activity.brandprivilege.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.melretec.main.activity.brandprivilege.model.CategoryTabModel

/**
 * description: 分类背景
 */
class CategoryTitleBgView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {
    /**
     * Supplies the colors for setTabSelected; while it is null, that call keeps the current
     * colors.
     */
    var tabModel: CategoryTabModel? = null
    // 定义一个Path来保存自定义形状
    private val path: Path = Path()

    // 定义一个Paint来绘制形状
    private val paintLinear: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paintRadial: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 自定义形状大小
    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * Each path coordinate is a design value times viewWidth/65 or viewHeight/29.
     */
    private val originalWidth = 65f
    private val originalHeight = 29f

    /**
     * Both colors are parsed with Color.parseColor on every draw, so a malformed string throws
     * IllegalArgumentException there.
     */
    var startColor: String = "#FFF5E0"
    var endColor: String = "#FFDFBD"

    private fun updatePath() {
        // 使用Path来绘制形状
        path.reset()
        val tw = (viewWidth).toFloat()
        val th = (viewHeight).toFloat()
        path.moveTo(0f, 0f)
        path.lineTo(tw, 0f)
        // For a 130×58 view the scale is 2. The sides run down to y=34 and curve into the bottom
        // edge, which spans x=106 back to x=24.
        path.lineTo(tw, 17*th/originalHeight)
        path.cubicTo(tw, 23.6274f*th/originalHeight, 59.6274f*tw/originalWidth, th, 53f*tw/originalWidth, th)
        path.lineTo(12*tw/originalWidth, th)
        path.cubicTo(5.37258f*tw/originalWidth, th, 0f, 23.6274f*th/originalHeight, 0f, 17*th/originalHeight)
        path.close()

        paintLinear.shader = LinearGradient(tw / 2f, 0f, tw / 2f, th,
            intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor)), floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP)
        paintRadial.shader = RadialGradient(tw / 2f, 0f, th*24/originalHeight,
            intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor)), floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP)
        paintRadial.alpha=229
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The outline is rebuilt here rather than in onSizeChanged so that new colors are used.
        // Before the first size change both dimensions are 0.
        updatePath()
        // 使用Paint和Path绘制自定义形状
        canvas.drawPath(path, paintLinear)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }

    /**
     * Each color falls back to its current value when the model, its style or the field is null.
     */
    fun setTabSelected(value:Boolean){
        if (value) {
            startColor =
                tabModel?.categoryTabStyleModel?.categorySelectedStartColor ?: startColor
            endColor =
                tabModel?.categoryTabStyleModel?.categorySelectedEndColor ?: endColor
        } else {
            startColor =
                tabModel?.categoryTabStyleModel?.categoryUnselectedStartColor ?: startColor
            endColor =
                tabModel?.categoryTabStyleModel?.categoryUnselectedEndColor ?: endColor
        }
        invalidate()
    }

}
