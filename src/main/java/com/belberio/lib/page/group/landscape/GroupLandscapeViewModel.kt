/*
 * Backs a card group shown as one horizontal row inside a nested RecyclerView. Paging settings
 * come from extraInfo through LandscapeInfo, and spacing comes from a margin decoration given the
 * card count. One adapter, filled from cardViewModels on first use, answers the position, count
 * and change callbacks. That adapter is handed to the RecyclerView at bind time, where pageSnap
 * may also be attached.
 */
package com.belberio.lib.page.group.landscape

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.t

import com.cysalix.mixc.CardMarginDecoration
import com.cysalix.mixc.DataProvider
import com.cysalix.mixc.LayoutInfo
import com.cysalix.mixc.applyLayout
import com.cysalix.mixc.setupRecyclerView
import com.cysalix.mixc.CardViewModel
import com.belberio.lib.page.adapter.PageQuickAdapter
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardGroupModel
import com.belberio.lib.page.model.CardModel

import kotlin.LazyThreadSafetyMode

/**
 * @class description 卡片横滑组视图模型
 */
internal open class GroupLandscapeViewModel(
    model: CardGroupModel<*>,
    dataProvider: DataProvider<CardGroupAdapter>
) : CardGroupViewModel(model, dataProvider) {

    /**
     * Built once without locking. It holds the model, so each offset call sees the model's current
     * card count.
     */
    internal val decoration by lazy(LazyThreadSafetyMode.NONE) {
        LandscapeItemDecoration(
            CardMarginDecoration(model.layout),
            model
        )
    }

    internal val landscapeInfo by lazy(LazyThreadSafetyMode.NONE) {
        LandscapeInfo(model.extraInfo)
    }

    val cardAdapter by lazy {
        PageQuickAdapter<CardViewModel<CardModel<*>>>().apply {
            setList(cardViewModels)
        }
    }

    /**
     * Created lazily and reused across binds, so the same instance is attached to whichever
     * RecyclerView gets bound.
     */
    val pageSnap by lazy { t() }

    override fun getCardPosition(cardViewModel: CardViewModel<CardModel<*>>) = cardAdapter.getItemPosition(cardViewModel)

    override fun getCardCount() = cardAdapter.itemCount

    override fun notifyCardChanged(position: Int) = cardAdapter.notifyItemChanged(position)

    override fun bindItemView(viewHolder: PageViewHolder) {
        viewHolder.itemView.applyLayout(model.layout)

        val rv = resolveItemView(viewHolder) as? RecyclerView ?: return

        rv.setupRecyclerView(
            LayoutInfo(
                spanCount = 1,
                orientation = RecyclerView.HORIZONTAL
            ),
            cardAdapter,
            itemDecoration = decoration
        )

        // Attach the snap helper only once, when paging is enabled
        if (landscapeInfo.isPagingEnabled && rv.onFlingListener == null) {
            // When paging is off, or the RecyclerView already has a fling listener from any
            // source, nothing is attached here.
            pageSnap.attachToRecyclerView(rv)
        }
    }

}
