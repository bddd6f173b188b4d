/*
 * Turns the layout's card margin and column spacing, given in dp, into pixel offsets for the
 * first, middle and last items. Every item gets the margin's top and bottom, the first also its
 * left, the last its right. Each later item gets the column space on its left, and a null layout
 * sets nothing.
 */
package com.cysalix.mixc

import android.graphics.Rect
import android.view.View
import com.belberio.lib.page.layout.Layout

class CardMarginDecoration(val layout: Layout?) : EdgeSpacingDecoration() {
    override fun offsetFirstItem(outRect: Rect, view: View) {
        layout?.also {

            it.cardMargin?.also { cardMargin ->
                outRect.top = dp2px(cardMargin.top).toInt()
                outRect.bottom = dp2px(cardMargin.bottom).toInt()
                outRect.left = dp2px(cardMargin.left).toInt()
            }
        }
    }

    override fun offsetMiddleItem(outRect: Rect, view: View, position: Int) {
        layout?.also {
            it.cardMargin?.also { cardMargin ->
                outRect.top = dp2px(cardMargin.top).toInt()
                outRect.bottom = dp2px(cardMargin.bottom).toInt()
            }
            // Set even when cardMargin is null, so the gap between cards holds without a margin;
            // the pixel value is truncated by toInt.
            outRect.left = dp2px(it.cardColumnSpace).toInt()

        }
    }

    override fun offsetLastItem(outRect: Rect, view: View) {
        layout?.also {
            it.cardMargin?.also { cardMargin ->
                outRect.top = dp2px(cardMargin.top).toInt()
                outRect.bottom = dp2px(cardMargin.bottom).toInt()
                outRect.right = dp2px(cardMargin.right).toInt()
            }
            outRect.left = dp2px(it.cardColumnSpace).toInt()

        }
    }
}
