/*
 * Routes item offsets by adapter position to three hooks that do nothing unless overridden:
 * position 0 to offsetFirstItem, the last position to offsetLastItem, and the others to
 * offsetMiddleItem.
 */
package com.cysalix.mixc

import android.graphics.Rect
import android.view.View

abstract class EdgeSpacingDecoration {
    fun applyItemOffsets(outRect: Rect, itemView: View, childAdapterPosition: Int, itemCount: Int) {
        when {
            childAdapterPosition == 0 -> {
                offsetFirstItem(outRect, itemView)
            }
            // A lone item (count 1) takes the first branch and never reaches this one.
            itemCount == childAdapterPosition + 1 -> {
                offsetLastItem(outRect, itemView)
            }
            else -> {
                offsetMiddleItem(outRect, itemView, childAdapterPosition)
            }
        }
    }

    open fun offsetFirstItem(outRect: Rect, view: View) {

    }

    open fun offsetMiddleItem(outRect: Rect, view: View, childAdapterPosition: Int) {

    }

    open fun offsetLastItem(outRect: Rect, view: View) {

    }
}
