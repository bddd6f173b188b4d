/*
 * Makes a card group behave exactly like its first child card by forwarding item type, item count,
 * offsets, view creation, binding and touch interception to that child's view model. With no
 * child, the type and count are 0, touch returns false, the view factory is null, and binding only
 * applies the group layout.
 */
package com.belberio.lib.page.group.single

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.cysalix.mixc.CardViewModel
import com.cysalix.mixc.DataProvider
import com.cysalix.mixc.applyAttributes
import com.cysalix.mixc.applyLayout
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardGroupModel
import com.belberio.lib.page.model.CardModel

class GroupSingleViewModel(
    model: CardGroupModel<*>,
    dataProvider: DataProvider<out CardGroupAdapter>
) : CardGroupViewModel(model, dataProvider) {

    // The single group delegates everything to its first child card, if any.
    val cardViewModel: CardViewModel<CardModel<*>>? by lazy {
        // Resolved once, on first access, from the inherited cardViewModels list. An empty list
        // gives null and otherwise the first entry is used. Later changes to the list are not
        // seen.
        if (cardViewModels.isEmpty()) {
            null
        } else {
            cardViewModels.first()
        }
    }

    override fun itemViewType(): Int = cardViewModel?.itemViewType() ?: 0

    override val itemCount: Int
        get() = cardViewModel?.itemCount ?: 0

    override fun getItemOffsets(outRect: Rect, view: View, position: Int) {
        cardViewModel?.getItemOffsets(outRect, view, position)
    }

    override fun createViewFactory(viewType: Int): ((container: ViewGroup, position: Int) -> View?)? {
        return cardViewModel?.createViewFactory(viewType)
    }

    override fun onBindView(view: View, position: Int) {
        cardViewModel?.onBindView(view, position)
    }

    override fun onInterceptTouch(view: View, position: Int): Boolean {
        return cardViewModel?.onInterceptTouch(view, position) ?: false
    }

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        // Runs before the group layout and the child's css are applied, so any binding the child
        // held on this view is cleared first.
        cardViewModel?.unbindView(viewHolder.itemView)

        viewHolder.itemView.applyLayout(model.layout)

        // The child's css is applied after the group layout, and then the child binds the holder
        // itself.
        cardViewModel?.let {
            viewHolder.itemView.applyAttributes(it.model.css)
            it.bindViewHolder(viewHolder)
        }
    }
}
