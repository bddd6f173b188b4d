/*
 * Each create() call returns a new KeyValueHashMap typed as KeyValueMap.
 */
package com.cysalix.mixc

object MapFactory {
    @JvmStatic
    fun <K, V> create(): KeyValueMap<K, V> {
        return KeyValueHashMap()
    }
}
