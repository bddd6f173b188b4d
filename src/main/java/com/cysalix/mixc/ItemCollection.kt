/*
 * Contract for a mutable group of items exposed as a read-only set.
 */
package com.cysalix.mixc

interface ItemCollection<T : kotlin.Any> {
    abstract fun add(value: T)

    abstract fun remove(value: T)

    abstract fun clear()

    val items: kotlin.collections.Set<T>
}
