/*
 * Backs a card group whose cards sit in a nested two-span RecyclerView. extraInfo is parsed into
 * fractionInfo, and its safeDenominator feeds both the spacing decoration and the loopBackPadding
 * set at bind time. One adapter, filled from cardViewModels on first use, serves both binding and
 * the position, count and change callbacks.
 */
package com.belberio.lib.page.group.fraction

import androidx.recyclerview.widget.RecyclerView

import com.cysalix.mixc.CardViewModel
import com.cysalix.mixc.DataProvider
import com.cysalix.mixc.LayoutInfo
import com.cysalix.mixc.LayoutSpacingDecoration
import com.cysalix.mixc.PageFraction
import com.cysalix.mixc.applyLayout
import com.cysalix.mixc.setupRecyclerView
import com.belberio.lib.page.adapter.PageQuickAdapter
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardGroupModel
import com.belberio.lib.page.model.CardModel

import kotlin.LazyThreadSafetyMode

/**
 * @class description 卡片分数组视图模型
 */
internal class GroupFractionViewModel(
    model: CardGroupModel<*>,
    dataProvider: DataProvider<CardGroupAdapter>
) : CardGroupViewModel(model, dataProvider) {

    /**
     * This lazy value is not synchronized. It is parsed once on first read, and that read may come
     * through decoration.
     */
    val fractionInfo by lazy(LazyThreadSafetyMode.NONE) {
        PageFraction(model.extraInfo)
    }

    val decoration by lazy(LazyThreadSafetyMode.NONE) {
        FractionItemDecoration(
            LayoutSpacingDecoration(model.layout, fractionInfo.safeDenominator),
            model
        )
    }

    /**
     * Any of the three card overrides below creates this adapter, and the adapter's list is set
     * from cardViewModels at that first access.
     */
    val cardAdapter by lazy {
        PageQuickAdapter<CardViewModel<CardModel<*>>>().apply {
            setList(cardViewModels)
        }
    }

    override fun getCardPosition(cardViewModel: CardViewModel<CardModel<*>>) = cardAdapter.getItemPosition(cardViewModel)

    override fun getCardCount() = cardAdapter.itemCount

    override fun notifyCardChanged(position: Int) = cardAdapter.notifyItemChanged(position)

    override fun bindItemView(viewHolder: PageViewHolder) {
        viewHolder.itemView.applyLayout(model.layout)

        // The layout above is applied even when the resolved view is not a RecyclerView. In that
        // case binding stops here and no adapter or decoration is set.
        val recyclerView = resolveItemView(viewHolder) as? RecyclerView ?: return

        recyclerView.setupRecyclerView(
            LayoutInfo(
                spanCount = 2,
                loopBackPadding = fractionInfo.safeDenominator
            ),
            cardAdapter,
            itemDecoration = decoration
        )
    }
}
