package com.cysalix.mixc

import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel

/**
 * Each call builds a new view mode for the given card model and group.
 */
fun epdDivideCardViewMode(cardModel: CardModel<*>, groupViewModel: CardGroupViewModel): EPDDivideCardViewMode {
    return EPDDivideCardViewMode(cardModel, groupViewModel)
}
