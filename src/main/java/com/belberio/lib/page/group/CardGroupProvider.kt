/*
 * Resolves a group model into a CardGroupViewModel through a process-wide registry of resolvers.
 * resolveGroupViewModel asks each registered resolver in the set's iteration order and returns the
 * first non-null result, otherwise the default resolver's result. The add, remove and clear calls
 * only forward to the registry.
 */
package com.belberio.lib.page.group

import com.cysalix.mixc.CardGroupResolver
import com.cysalix.mixc.DataProvider
import com.cysalix.mixc.ItemCollection
import com.cysalix.mixc.createItemCollection
import com.cysalix.mixc.defaultCardGroupResolver
import com.belberio.lib.page.model.CardGroupModel

class CardGroupProvider private constructor() : CardGroupResolver, ItemCollection<CardGroupResolver> {
    private val registry: ItemCollection<CardGroupResolver> = createItemCollection()
    private val defaultProvider: CardGroupResolver = defaultCardGroupResolver()

    override val items: Set<CardGroupResolver>
        get() = registry.items

    override fun clear() {
        registry.clear()
    }

    override fun remove(target: CardGroupResolver) {
        registry.remove(target)
    }

    override fun add(target: CardGroupResolver) {
        registry.add(target)
    }

    override fun resolveGroupViewModel(
        groupModel: CardGroupModel<*>,
        dataProvider: DataProvider<out CardGroupAdapter>
    ): CardGroupViewModel {
        val itr = items.iterator()
        while (itr.hasNext()) {
            val itemProvider = itr.next()
            itemProvider.resolveGroupViewModel(groupModel, dataProvider)?.let { return@resolveGroupViewModel it }
        }
        // If the default resolver also returns null, the non-null assertion throws
        // NullPointerException.
        return defaultProvider.resolveGroupViewModel(groupModel, dataProvider)!!
    }

    companion object {
        /**
         * Built on first access; Kotlin's default lazy synchronizes that first creation.
         */
        val instance: CardGroupProvider by lazy { CardGroupProvider() }
    }
}
