/*
 * Maps an operation type code to a route result and is used when no registered dispatcher claims
 * the code.
 */
package com.belberio.lib.page.operation

import com.cysalix.mixc.ApiContentParams
import com.cysalix.mixc.ContentParams
import com.cysalix.mixc.RouteDispatcher
import com.cysalix.mixc.RouteResult

class DefaultOperationFactory : RouteDispatcher {
    companion object {
        private val instanceLazy = lazy {
            DefaultOperationFactory()
        }

        val instance: DefaultOperationFactory
            get() = instanceLazy.value
    }

    override fun dispatch(type: String, content: HashMap<String, Any>?): RouteResult? {
        // Code "1" wraps the content in ContentParams and "2" in ApiContentParams. Any other code,
        // including an unknown one, yields null. The content map is handed over as given, null
        // included.
        return when (type) {
            "1" -> {
                ContentParams(content)
            }
            "2" -> {
                ApiContentParams(content)
            }
            else -> {
                null
            }
        }
    }

}
