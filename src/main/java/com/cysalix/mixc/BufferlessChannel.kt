/*
 * Reports its buffer as always empty and always full, so AbstractChannel stores no element and a
 * send completes only by handing it to a receiver.
 */
package com.cysalix.mixc

import kotlinx.coroutines.channels.AbstractChannel

/**
 * A buffer-less channel.
 */
internal open class BufferlessChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractChannel<E>(onUndeliveredElement) {
    final override val isBufferAlwaysEmpty: Boolean get() = true
    final override val isBufferEmpty: Boolean get() = true
    final override val isBufferAlwaysFull: Boolean get() = true
    final override val isBufferFull: Boolean get() = true
}
