/*
 * Helpers for String-keyed page context maps that treat a null source map as empty.
 */
package com.cysalix.mixc

fun HashMap<String, Any>.putAllNullable(pageContext: HashMap<String, Any>?): HashMap<String, Any> {
    if (pageContext != null) {
        putAll(pageContext)
    }
    return this
}

/**
 * Always returns a new shallow copy, so later writes to it leave the source map unchanged; null
 * gives an empty map.
 */
fun copyOfNullable(pageContext: HashMap<String, Any>?): HashMap<String, Any> {
    val copy = HashMap<String, Any>()
    if (pageContext != null) {
        copy.putAll(pageContext)
    }
    return copy
}

fun mapOfPairs(vararg pairs: Pair<String, Any>): HashMap<String, Any> {
    val map = HashMap<String, Any>()
    map.putAll(pairs)
    return map
}
