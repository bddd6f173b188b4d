/*
 * Supplies item offsets for a horizontal card group by passing each request to the card margin
 * decoration with the group's card count, or 0 when the card list is null.
 */
package com.belberio.lib.page.group.landscape

import android.graphics.Rect
import android.view.View

import com.cysalix.mixc.CardMarginDecoration
import com.cysalix.mixc.ItemOffsetCallback
import com.belberio.lib.page.model.CardGroupModel

/**
 * @class description 卡片横滑组ItemDecoration
 */
internal class LandscapeItemDecoration(
    private val spacing: CardMarginDecoration,
    private val model: CardGroupModel<*>
) : ItemOffsetCallback {
    override fun getOffsets(outRect: Rect, view: View, position: Int) {
        spacing.applyItemOffsets(
            outRect,
            view,
            position,
            model.cards?.size ?: 0
        )
    }
}
