/*
 * Pulls the api string and the non-null pageContext entries, with keys turned into strings, out of
 * an untyped content map.
 */
package com.cysalix.mixc

class ApiContentParams(content: HashMap<String, Any>?) : RouteResult {
    val api: String? = content?.get("api")?.toString()
    val pageContext: HashMap<String, Any> = mapOfPairs()

    init {
        (content?.get("pageContext") as? Map<*, *>)?.entries?.forEach { entry ->
            entry.value?.let { pageContext[entry.key.toString()] = it }
        }
    }
}
