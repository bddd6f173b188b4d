/*
 * Internal flow helpers that adapt flows and collectors for channel-based operators and run
 * suspend code in another coroutine context without dispatching. asChannelFlow reuses a flow that
 * is already a ChannelFlow, or wraps it. createContextCollector returns sending and no-op
 * collectors as they are and wraps any other collector so emissions run in the given context.
 * withUndispatchedContext switches the thread-context elements, then calls the block directly.
 */
package com.cysalix.mixc

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.UndispatchedContextCollector
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.internal.updateThreadContext

internal fun <T> Flow<T>.asChannelFlow(): ChannelFlow<T> =
    this as? ChannelFlow<T> ?: ChannelFlowOperatorImpl(this)

/**
 * Runs [block] with [value] in [context] without dispatching and restores the previous thread context afterwards.
 */
internal suspend fun <T, V> withUndispatchedContext(context: CoroutineContext, value: V, countOrElement: Any = threadContextElements(context), block: suspend (V) -> T): T =
    suspendCoroutineUninterceptedOrReturn { uCont ->
        val state = updateThreadContext(context, countOrElement)
        // The finally block restores the previous thread context even if the block throws, and
        // also when it returns at its first suspension point.
        try {
            block.startCoroutineUninterceptedOrReturn(value, StackFrameContinuation(uCont, context))
        } finally {
            restoreThreadContext(context, state)
        }
    }

internal fun <T> FlowCollector<T>.createContextCollector(context: CoroutineContext): FlowCollector<T> =
    when (this) {
        is SendingCollector<*>, is NopCollector<*> -> this
        else -> UndispatchedContextCollector(this, context)
    }
