/*
 * Wraps CancellableCoroutine so that a child cancelled with ChildCancelledException stops there,
 * while any other cause goes to cancellable, whose answer is returned.
 */
package com.cysalix.mixc

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.flow.internal.ChildCancelledException

internal class ChildCancelAwareCoroutine<T>(
    context: CoroutineContext,
    uCont: Continuation<T>,
) : CancellableCoroutine<T>(context, uCont) {

    // a child cancelled with ChildCancelledException is treated as handled
    override fun handleChildCancel(cause: Throwable): Boolean {
        if (cause is ChildCancelledException) return true
        return cancellable(cause)
    }
}
