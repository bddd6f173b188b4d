/*
 * Wraps an untyped card model in an EPDDetailCardViewMode; the generic cast is unchecked, so the
 * caller must pass EPDDetailItem cards.
 */
package com.cysalix.mixc

import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.melretec.eco.card.epd.epddetail.EPDDetailCardViewMode
import com.melretec.eco.card.epd.epddetail.EPDDetailItem

@Suppress("UNCHECKED_CAST")
fun epdDetailCardViewMode(cardModel: CardModel<*>, groupViewModel: CardGroupViewModel) = EPDDetailCardViewMode(cardModel as CardModel<EPDDetailItem>, groupViewModel)
