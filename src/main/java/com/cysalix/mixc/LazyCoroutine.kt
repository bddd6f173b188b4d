/*
 * Builds a coroutine that is created without starting; its body is prepared once and runs,
 * cancellably, only when onStart fires.
 */
package com.cysalix.mixc

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

internal class LazyCoroutine(
    parentContext: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit
) :
    StandaloneCoroutine(
        parentContext,
        false
    ) {
    private val continuation = block.createCoroutineUnintercepted(this, this)
    override fun onStart() {
        continuation.startCoroutineCancellable(this)
    }
}
