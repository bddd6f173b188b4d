/*
 * Supplies item offsets for a fraction card group by passing each offset request to the spacing
 * decoration, together with the group's card count.
 */
package com.belberio.lib.page.group.fraction

import android.graphics.Rect
import android.view.View

import com.cysalix.mixc.ItemOffsetCallback
import com.cysalix.mixc.LayoutSpacingDecoration
import com.belberio.lib.page.model.CardGroupModel

/**
 * @class description 分数组卡片ItemDecoration
 */
internal class FractionItemDecoration(
    private val spacing: LayoutSpacingDecoration,
    private val model: CardGroupModel<*>
) : ItemOffsetCallback {
    /**
     * The count is read from model.cards on every call, so it follows the model rather than the
     * adapter. A null card list passes 0.
     */
    override fun getOffsets(outRect: Rect, view: View, position: Int) {
        spacing.applyItemOffsets(
            outRect,
            view,
            position,
            model.cards?.size ?: 0
        )
    }
}
