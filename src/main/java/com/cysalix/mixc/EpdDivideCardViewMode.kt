/*
 * Builds an EpdDivideCardViewModel from a generic card model by casting it unchecked to an
 * EPDDivideItem card, so a mismatched payload is not caught at the cast.
 */
package com.cysalix.mixc

import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.melretec.eco.card.epd.epddivide.EPDDivideItem

@Suppress("UNCHECKED_CAST")
fun epdDivideCardViewMode(cardModel: CardModel<*>, groupViewModel: CardGroupViewModel): EpdDivideCardViewModel {
    return EpdDivideCardViewModel(cardModel as CardModel<EPDDivideItem>, groupViewModel)
}
