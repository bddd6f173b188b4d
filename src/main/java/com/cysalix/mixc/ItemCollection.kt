package com.cysalix.mixc

internal 
/**
 * getItems returns a Set, so a value added twice appears once.
 */
interface ItemCollection<T : kotlin.Any> {
    abstract fun add(value: T)

    abstract fun remove(value: T)

    abstract fun clear()

    abstract fun getItems(): kotlin.collections.Set<T>
}
