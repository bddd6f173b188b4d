/*
 * Holds extensions that parse color strings and pass optional attribute maps to view appliers; a
 * null map returns before any applier is created.
 */
package com.cysalix.mixc

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.cysalix.lib.utils.LogUtil

fun parseColor(color: String) = color.parseColorOrDefault()

/**
 * 解析自定属性到View
 */
fun View.applyAttributes(attributes: Map<String, Any?>?) {
    attributes ?: return
    ViewAttributeApplier(this).apply(attributes)
}

/**
 * 解析自定义属性到TextView
 */
fun TextView.applyTextAttributes(attributes: Map<String, Any?>?) {
    attributes ?: return
    TextViewAttributeApplier(this).apply(attributes)
}

/**
 * 解析字符串颜色，遇到解析错误时使用#FF000000作为默认值
 */
fun String.parseColorOrDefault(): Int {
    var color = Color.BLACK
    // Only strings of seven or nine characters starting with '#' reach Color.parseColor, e.g.
    // "#FF0000"; "FF0000" is logged and gives black, and a parse exception also leaves black.
    if ((length != 9 && length != 7) || first() != '#') {
        LogUtil.e("colorString error: $this")
    } else {
        try {
            color = Color.parseColor(this)
        } catch (e: Exception) {
        }

    }
    return color
}
