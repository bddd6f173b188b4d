/*
 * Creates a fresh KeyValueMapImpl, typed as a ValueGenerator with Int values.
 */
package com.cysalix.mixc

internal fun <K> createMap(): ValueGenerator<K, Int> = KeyValueMapImpl()
