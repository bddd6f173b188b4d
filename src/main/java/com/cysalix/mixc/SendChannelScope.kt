/*
 * Coroutine scope that also acts as, and exposes, a send channel.
 */
package com.cysalix.mixc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

public interface SendChannelScope<E> : CoroutineScope, SendChannel<E> {
    public val sendChannel: SendChannel<E>
}
