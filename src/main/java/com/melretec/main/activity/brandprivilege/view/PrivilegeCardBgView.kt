/*
 * Paints a rounded card background with a vertical gradient fill and a vertical gradient border,
 * both coloured from brandItemBgStyleModel. onSizeChanged builds the two gradient shaders over the
 * current height, and onDraw reuses them on every frame. The model is therefore read only when the
 * size changes. Setting it after layout leaves the old shaders in place until the next size
 * change.
 */
package com.melretec.main.activity.brandprivilege.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.cysalix.lib.utils.ColorUtil
import com.cysalix.mixc.DensityUtils
import com.melretec.main.activity.brandprivilege.model.style.ItemBgStyleModel

/**
 * 品牌特权卡片背景
 * */
class PrivilegeCardBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Null model fields are still passed to ColorUtil.parseColor when the shaders are built.
     */
    var brandItemBgStyleModel: ItemBgStyleModel? = null

    /**
     * 8dp is converted to pixels once, when the view is constructed.
     */
    val cornerRadius = DensityUtils.dpToPx(8f)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A stroke is centred on its path, so the rect is inset by half the 2px stroke to keep the
        // border inside the bounds; for example, a 100x40 view gives the rect (1, 1, 99, 39).
        val inset = borderPaint.strokeWidth / 2
        rect.set(inset, inset, width - inset, height - inset)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint)
        // The border is drawn after the fill so it sits on top of the fill's edge.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient runs from y=0 to the new height with no explicit positions, so the two
        // colours sit at the top and bottom edges, and CLAMP holds the edge colours outside that
        // range.
        fillPaint.shader = LinearGradient(
            0f, 0f, 0f, h.toFloat(),
            intArrayOf(
                ColorUtil.parseColor(brandItemBgStyleModel?.fillStartColor),
                ColorUtil.parseColor(brandItemBgStyleModel?.fillEndColor)
            ),
            null, Shader.TileMode.CLAMP
        )
        borderPaint.shader = LinearGradient(
            0f, 0f, 0f, h.toFloat(),
            intArrayOf(
                ColorUtil.parseColor(brandItemBgStyleModel?.borderStartColor),
                ColorUtil.parseColor(brandItemBgStyleModel?.borderEndColor)
            ),
            null, Shader.TileMode.CLAMP
        )
    }

}
