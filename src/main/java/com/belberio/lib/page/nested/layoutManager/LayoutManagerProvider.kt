/*
 * Picks a RecyclerView layout manager for a LayoutInfo by asking the registered factories in turn
 * and falling back to a built-in default provider. The factories live in a collection that add,
 * remove and clear edit. createLayoutManager reads that collection through items on every call, so
 * a factory registered before a list asks for its manager is used for it. The shared instance is
 * built lazily on first access.
 */
package com.belberio.lib.page.nested.layoutManager

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.cysalix.mixc.DefaultLayoutManagerProvider
import com.cysalix.mixc.ItemCollection
import com.cysalix.mixc.ItemCollectionFactory
import com.cysalix.mixc.LayoutInfo
import com.cysalix.mixc.LayoutManagerFactory

class LayoutManagerProvider : LayoutManagerFactory, ItemCollection<LayoutManagerFactory> {
    companion object {
        private val instanceLazy = lazy {
            LayoutManagerProvider()
        }

        val instance: LayoutManagerProvider
            get() = instanceLazy.value
    }

    private val providerSet = ItemCollectionFactory.create<LayoutManagerFactory>()

    private val defaultProvider = DefaultLayoutManagerProvider()

    override fun createLayoutManager(
        context: Context,
        layoutInfo: LayoutInfo
    ): RecyclerView.LayoutManager {
        // The first factory returning non-null wins, in items iteration order; later
        // factories are not asked.
        items.forEach { factory ->
            factory.createLayoutManager(context, layoutInfo)?.let {
                return it
            }
        }
        // Reached when no factory is registered or when every registered one returns null for this
        // LayoutInfo.
        return defaultProvider.createLayoutManager(context, layoutInfo)
    }

    override fun clear() {
        providerSet.clear()
    }

    override val items: Set<LayoutManagerFactory>
        get() = providerSet.items

    override fun remove(value: LayoutManagerFactory) {
        providerSet.remove(value)
    }

    override fun add(value: LayoutManagerFactory) {
        providerSet.add(value)
    }
}
