/*
 * Sets up a RecyclerView for a page adapter in one step at construction: a layout manager built
 * from layoutInfo, one CardItemDecoration, then the adapter.
 */
package com.cysalix.mixc

import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.page.adapter.PageQuickAdapter
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.nested.layoutManager.LayoutManagerProvider

class RecyclerViewConfigurator(
    recyclerView: RecyclerView,
    adapter: PageQuickAdapter<CardViewModel<CardModel<*>>>,
    layoutInfo: LayoutInfo,
    cardDecoration: CardDecoration? = null
) {
    init {
        recyclerView.layoutManager = LayoutManagerProvider.getInstanceLazy()
            .createLayoutManager(recyclerView.context, layoutInfo)

        // Only the first existing CardItemDecoration is removed, so configuring again does not
        // stack decorations; the new one is given the adapter's item count as it is at this
        // moment.
        for (i in 0 until recyclerView.itemDecorationCount) {
            if (recyclerView.getItemDecorationAt(i) is CardItemDecoration) {
                recyclerView.removeItemDecorationAt(i)
                break
            }
        }
        recyclerView.addItemDecoration(CardItemDecoration(cardDecoration, adapter.data.size))

        recyclerView.adapter = adapter
    }
}
