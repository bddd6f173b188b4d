/*
 * A text view that reads android:textFontWeight from its XML attributes and from any text
 * appearance applied later, then applies that weight to its typeface while keeping the italic
 * style. From API 28 it builds a weighted typeface and reads the weight back from it. Below that
 * it keeps the weight in a field and can only switch between bold and normal.
 */
package com.melretec.main.activity.newusercenter.view

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import androidx.annotation.IntRange
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatTextView

class FontWeightTextView constructor(context: Context, attrs: AttributeSet?)
    : AppCompatTextView(context, attrs) {

    /**
     * Holds the clamped weight, and is the value read back below API 28; it starts at the regular
     * weight 400.
     */
    private var fontWeight: Int = 400

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.TextAppearance)
            // The current weight is passed as the default, so when the attribute is absent the
            // current weight is kept and reapplied.
            textFontWeight =
                a.getInt(R.styleable.TextAppearance_android_textFontWeight, textFontWeight)
            a.recycle()
        }
    }

    override fun setTextAppearance(context: Context, resId: Int) {
        super.setTextAppearance(context, resId)
        val a = context.obtainStyledAttributes(resId, R.styleable.TextAppearance)
        textFontWeight =
            a.getInt(R.styleable.TextAppearance_android_textFontWeight, textFontWeight)
        a.recycle()
    }

    var textFontWeight: Int
        get() {
            // From API 28 the typeface reports its own weight
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                typeface.weight
            } else {
                fontWeight
            }
        }
        set(@IntRange(from = 1, to = 1000) value) {
            // Clamps to 1..1000: 0 becomes 1 and 1200 becomes 1000.
            fontWeight = if (value < 1) 1 else if (value > 1000) 1000 else value
            typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Typeface.create(typeface, fontWeight, typeface.isItalic)
            } else {
                // Weights of 600 and up become bold: 700 on an italic face gives BOLD|ITALIC,
                // while 500 gives NORMAL.
                Typeface.create(typeface, (if (fontWeight >= 600) Typeface.BOLD else Typeface.NORMAL) or (if (typeface.isItalic) Typeface.ITALIC else 0))
            }
        }
}
