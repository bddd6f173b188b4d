/*
 * Maps a CardModel and its CardGroupViewModel to a CardViewModel, or to null.
 */
package com.cysalix.mixc

import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel

interface CardModelResolver {
    fun resolveCardModel(cardModel: CardModel<*>, groupViewModel: CardGroupViewModel): CardViewModel<CardModel<*>>?
}
