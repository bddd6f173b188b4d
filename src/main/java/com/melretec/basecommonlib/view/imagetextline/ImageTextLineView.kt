/*
 * A layout inflated from view_image_text_line, holding a picture loaded by URI, left and right
 * titles, a sub title and an arrow. Its views are looked up once in init. setData fills them from
 * an ImageTextLineModel, and each of the other setters changes a single view.
 */
package com.melretec.basecommonlib.view.imagetextline

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.melretec.basecommonlib.R

/** A picture beside two titles (left, right) above a sub title, with an optional arrow at the end (an address). */
class ImageTextLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val picView: SimpleDraweeView
    private val content: View
    private val leftText: TextView
    private val rightText: TextView
    private val subTitle: TextView
    private val arrow: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_image_text_line, this, true)
        // !! makes a missing id in the layout fail at construction rather than on first use.
        picView = findViewById<SimpleDraweeView>(R.id.iv_line_pic)!!
        content = findViewById<View>(R.id.layout_line_content)!!
        leftText = findViewById<TextView>(R.id.tv_line_left)!!
        rightText = findViewById<TextView>(R.id.tv_line_right)!!
        subTitle = findViewById<TextView>(R.id.tv_line_sub_title)!!
        arrow = findViewById<ImageView>(R.id.iv_line_arrow)!!
    }

    fun setData(model: ImageTextLineModel) {
        // Null fields become empty strings, so a reused row clears its old text instead of keeping
        // it.
        picView.setImageURI(model.pic ?: "")
        leftText.text = model.leftText ?: ""
        rightText.text = model.rightText ?: ""
        subTitle.text = model.subTitle ?: ""
    }

    fun setArrowVisibility(visibility: Int) {
        arrow.visibility = visibility
    }

    /** The sub title's size, in sp. */
    fun setDetailSize(size: Float) {
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    fun setTitleTypeface(typeface: Typeface) {
        leftText.typeface = typeface
        rightText.typeface = typeface
    }

    /** The text block's top margin, in px. */
    fun setContentMargins(top: Int) {
        (content.layoutParams as MarginLayoutParams).topMargin = top
        // The cast needs the content view's parent to give it margin params; requestLayout makes
        // the new margin take effect.
        content.requestLayout()
    }
}
