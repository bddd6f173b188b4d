/*
 * Finds the view model and class for a card by asking each resolver from the delegated item
 * collection in turn and taking the first non-null answer. When none answers, it falls back to the
 * default resolver or to Any. The companion holds one lazily created shared instance.
 */
package com.belberio.lib.page.card

import com.cysalix.mixc.CardModelResolver
import com.cysalix.mixc.CardResolver
import com.cysalix.mixc.CardViewModel
import com.cysalix.mixc.DefaultCardModelResolver
import com.cysalix.mixc.ItemCollection
import com.cysalix.mixc.ItemCollectionFactory
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel

/**
 *  @Description : 为[CardModel]提供[CardViewModel]，并管理[CardResolver]集合
 */
class CardProvider private constructor() : CardModelResolver, ItemCollection<CardResolver> by ItemCollectionFactory.create() {
    companion object {
        val instance: CardProvider by lazy { CardProvider() }
    }

    override fun resolveCardModel(cardModel: CardModel<*>, groupViewModel: CardGroupViewModel): CardViewModel<CardModel<*>> {
        items.forEach {
            val result = it.resolveViewModel(cardModel, groupViewModel)
            if (result != null) return result
        }
        return DefaultCardModelResolver.resolve(cardModel, groupViewModel)
    }

    fun getCardClass(cardType: Int): Class<*> {
        items.forEach {
            val resultClass = it.findCardClass(cardType)
            if (resultClass != null) return resultClass
        }
        // Returning Any::class.java means no resolver knows this card type; callers always get a
        // class and never null.
        return Any::class.java
    }
}
