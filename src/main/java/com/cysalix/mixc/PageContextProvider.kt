/*
 * Exposes the current, previous and next page context as mutable string-keyed maps.
 */
package com.cysalix.mixc

interface PageContextProvider {
    val pageContext: HashMap<String, Any?>
    val prevPageContext: HashMap<String, Any?>
    val nextPageContext: HashMap<String, Any?>
}
