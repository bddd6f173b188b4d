package com.cysalix.mixc

/**
 * A value holder whose value can be read, written and swapped atomically.
 */
interface AtomicValueHolder<T> : ValueHolder<T>, SubscriptionAwareSharedFlow<T> {
    override var value: T

    /**
     * Replaces value with update only when it currently equals expect. Returns whether the swap
     * happened.
     */
    fun compareAndSet(expect: T, update: T): Boolean
}
