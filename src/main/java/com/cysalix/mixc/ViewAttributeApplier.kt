/*
 * Applies a card's style map to views: backgroundColor for any view, plus textColor for text
 * views. A missing key or a non-string value is skipped.
 */
package com.cysalix.mixc

import android.view.View
import android.widget.TextView

/** 把卡片的 css 属性用到 View 上：backgroundColor（#RRGGBB 或 #AARRGGBB） */
class ViewAttributeApplier(private val view: View) {
    fun apply(attributes: Map<String, Any?>) {
        (attributes["backgroundColor"] as? String)?.let { view.setBackgroundColor(parseColor(it)) }
    }
}

/** 文字的 css 属性：View 的属性之外，textColor */
class TextViewAttributeApplier(private val view: TextView) {
    fun apply(attributes: Map<String, Any?>) {
        // The background is set first, then the text color.
        ViewAttributeApplier(view).apply(attributes)
        (attributes["textColor"] as? String)?.let { view.setTextColor(parseColor(it)) }
    }
}
