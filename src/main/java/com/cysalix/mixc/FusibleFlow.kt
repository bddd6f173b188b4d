/*
 * Declares a flow that can be fused with a coroutine context, a buffer capacity and an overflow
 * policy, returning a new flow; the defaults are an empty context, capacity -3 and suspending on
 * overflow.
 */
package com.cysalix.mixc

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.channels.BufferOverflow

@InternalApi
public 
interface FusibleFlow<out T : kotlin.Any?> : Flow<T> {
    public abstract fun fuse(
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: kotlin.Int = -3,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
    ): Flow<T>
}
