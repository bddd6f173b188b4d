/*
 * Draws a card as a thin horizontal divider. It is a full-width plain View, half a
 * density-independent pixel tall, filled with the given color resource, which defaults to the
 * platform's dark gray.
 */
package com.belberio.lib.page.general.line

import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import com.cysalix.mixc.CardViewModel
import com.cysalix.mixc.DensityUtils
import com.cysalix.mixc.applyAttributes
import com.belberio.lib.page.R
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel

/**
 * 行组件
 */
open class LineCardViewModel(
    model: CardModel<LineModel>,
    groupViewModel: CardGroupViewModel,
    @ColorRes private val colorRes:Int = android.R.color.darker_gray,
) : CardViewModel<CardModel<LineModel>>(model, groupViewModel) {

    override fun getLayoutId(): Int {
        return R.layout.card_view_model_line
    }

    override fun createCardViewFactory(viewType: Int): (parent: ViewGroup, viewType: Int) -> View {
        return { p, _ ->
            View(p.context).apply {
                // The dp value is converted to pixels and then cut down by toInt, so any pixel
                // result below 1 gives a view of zero height.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dpToPx(0.5F).toInt()
                )
                setBackgroundResource(colorRes)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: PageViewHolder) {
        // Binding only applies css; the color is set once, when the view is created.
        viewHolder.itemView.applyAttributes(model.css)
    }
}
