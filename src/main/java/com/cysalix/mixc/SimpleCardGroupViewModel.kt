/*
 * Wraps a card group model for the group framework. It reports view type 0 for every instance and
 * leaves each bound view holder unchanged.
 */
package com.cysalix.mixc

import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardGroupModel

class SimpleCardGroupViewModel(model: CardGroupModel<*>, dataProvider: DataProvider<out CardGroupAdapter>) :
    CardGroupViewModel(model, dataProvider) {
    override fun getViewType(): Int {
        return 0
    }

    override fun bindViewHolder(viewHolder: PageViewHolder) {
    }
}
