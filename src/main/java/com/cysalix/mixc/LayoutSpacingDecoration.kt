/*
 * Supplies item offsets from a Layout's card column and row spacing, converted with dp2px, for
 * EdgeSpacingDecoration's first, middle and last item callbacks; with no layout, every callback
 * leaves the rect untouched.
 */
package com.cysalix.mixc

import android.graphics.Rect
import android.view.View
import com.belberio.lib.page.layout.Layout

internal class LayoutSpacingDecoration(
    val layout: Layout?, private val spanCount: Int
) : EdgeSpacingDecoration() {
    override fun offsetFirstItem(outRect: Rect, view: View) {
        if (null == layout) return
        // 第一个偏移左边距
        outRect.left = layout.cardColumnSpace.dp2px().toInt()

    }

    override fun offsetMiddleItem(outRect: Rect, view: View, position: Int) {
        if (null == layout) return
        // 非首列偏移左边距
        if (position % spanCount > 0) outRect.left = layout.cardColumnSpace.dp2px().toInt()
        // 第一行之后偏移上边距
        if (position >= spanCount) outRect.top = layout.cardRowSpace.dp2px().toInt()
    }

    override fun offsetLastItem(outRect: Rect, view: View) {
        if (null == layout) return
        // 多列时偏移左边距
        if (spanCount > 1) {
            outRect.left = layout.cardColumnSpace.dp2px().toInt()
        }
        // 最后一个偏移上边距
        outRect.top = layout.cardRowSpace.dp2px().toInt()
    }
}
