package com.cysalix.mixc

import kotlin.coroutines.CoroutineContext

/**
 * Returns `false` from [onCancelRequested] for every cause.
 */
class DetachedContinuation<T>(context: CoroutineContext, uCont: Continuation<T>) :
    CancellableContinuationImpl<T>(context, uCont) {
    /**
     * The cause is never inspected; every cancel request gets the same answer.
     */
    override fun onCancelRequested(cause: Throwable): Boolean = false
}
