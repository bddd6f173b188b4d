/*
 * Builds an EPDPriceCardViewMode by passing both arguments straight to its constructor.
 */
package com.cysalix.mixc

import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel

fun epdPriceCardViewMode(
    cardModel: CardModel<*>,
    groupViewModel: CardGroupViewModel,
) = EPDPriceCardViewMode(cardModel, groupViewModel)
