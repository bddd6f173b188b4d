/*
 * Turns an operation type and its content into a route result by trying the registered
 * dispatchers, then the default factory. Because the constructor is private, the lazily built
 * shared instance is the only one. Dispatchers added to it are therefore the ones that
 * Operation.makeOperation consults.
 */
package com.belberio.lib.page.operation

import com.cysalix.mixc.ItemCollection
import com.cysalix.mixc.ItemCollectionFactory
import com.cysalix.mixc.RouteDispatcher
import com.cysalix.mixc.RouteResult

class OperationProvider private constructor() : ItemCollection<RouteDispatcher> {
    companion object {
        private val instanceLazy = lazy {
            OperationProvider()
        }

        val instance: OperationProvider
            get() = instanceLazy.value
    }

    private val providerSet = ItemCollectionFactory.create<RouteDispatcher>()

    override fun add(value: RouteDispatcher) {
        providerSet.add(value)
    }

    override fun remove(value: RouteDispatcher) {
        providerSet.remove(value)
    }

    override fun clear() {
        providerSet.clear()
    }

    override val items: Set<RouteDispatcher>
        get() = providerSet.items

    fun createOperation(type: String, content: HashMap<String, Any>?): RouteResult? {
        // The first dispatcher that returns non-null wins, and later ones are not asked. For
        // example, a dispatcher that answers type "1" shadows the default ContentParams result.
        items.forEach { operation ->
            operation.dispatch(type, content)?.let {
                return it
            }
        }
        // Reached when no dispatcher is registered or none handles the type. The result is then
        // null for any code other than "1" and "2".
        return DefaultOperationFactory.instance.dispatch(type, content)
    }
}
