package com.cysalix.mixc

import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.melretec.eco.card.epd.epddetail.EPDDetailCardViewMode

/**
 * Creates a new EPDDetailCardViewMode on each call; nothing is cached.
 */
fun epdDetailCardViewMode(cardModel: CardModel<*>, groupViewModel: CardGroupViewModel) = EPDDetailCardViewMode(cardModel, groupViewModel)
