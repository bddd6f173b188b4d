/*
 * Card view model for an ink-screen divider line: it binds the item_epd_divide layout and sets the
 * divider's height from the item's height value, converted from dp to pixels.
 */
package com.cysalix.mixc

import com.cysalix.lib.utils.ScreenUtils
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.melretec.eco.R
import com.melretec.eco.card.epd.epddivide.EPDDivideItem

/**
 * <pre>
 *     desc   : 墨水屏分割线
 * </pre>
 */
class EpdDivideCardViewModel(cardModel: CardModel<EPDDivideItem>, groupViewModel: CardGroupViewModel) : CardViewModel<CardModel<EPDDivideItem>>(cardModel, groupViewModel) {
    override fun layoutId(): Int {
        return R.layout.item_epd_divide
    }

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        val binding = ItemEpdDivideBinding.bind(viewHolder.itemView)
        model.item?.height?.let {
            // A null item or height leaves the layout's own height; a value that fails to convert
            // falls back to 0.5 dp.
            val height = try {
                it.toFloat()
            } catch (e: Exception) {
                0.5f
            }
            BadgeViewUtils.setHeight(binding.content, ScreenUtils.dp2px(height))
        }

    }
}
