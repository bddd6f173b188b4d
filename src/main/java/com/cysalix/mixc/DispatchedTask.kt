package com.cysalix.mixc

import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

internal val UNDEFINED_MARKER: MarkerSymbol = MarkerSymbol("UNDEFINED")

@JvmField
internal val REUSABLE_CLAIMED_MARKER: MarkerSymbol = MarkerSymbol("REUSABLE_CLAIMED")


/**
 * Executes given [block] as part of current's thread event loop (current thread unconfined coroutine dispatcher)
 *
 */
internal inline fun DispatchedContinuation<*>.executeUnconfined(
    contState: Any?, mode: Int, doYield: Boolean = false,
    block: () -> Unit
): Boolean {
    val eventLoop = EventLoopHolder.eventLoop
    // If we are yielding and unconfined queue is empty, we can bail out as part of fast path
    if (doYield && eventLoop.isUnconfinedQueueEmpty) return false
    return if (eventLoop.isUnconfinedLoopActive) {
        // When unconfined loop is active -- dispatch continuation for execution to queue
        _state = contState
        resumeMode = mode
        eventLoop.dispatchUnconfined(this)
        true
    } else {
        // Was not active -- run event loop until all unconfined tasks are executed
        runUnconfinedEventLoop(eventLoop, block = block)
        // False tells the caller the block already ran inline.
        false
    }
}

internal inline fun DispatchedContinuation<*>.runUnconfinedEventLoop(
    eventLoop: EventLoop,
    block: () -> Unit
) {
    // While the use count is raised, nested unconfined resumes from block see the loop active and
    // queue instead of recursing.
    eventLoop.incrementUseCount(true)
    try {
        block()
        while (true) {
            // break when all unconfined continuations where executed
            if (!eventLoop.processUnconfinedEvent()) break
        }
    } catch (e: Throwable) {
        // Exceptions are handed to the task instead of being thrown to the caller
        handleFatalException(e, null)
    } finally {
        // Left event loop, paired with incrementUseCount
        eventLoop.decrementUseCount(true)
    }
}


/**
 * Resumes in cancellable mode (1): dispatched when needed, otherwise run in the unconfined event loop.
 */
internal inline fun <T> DispatchedContinuation<T>.resumeCancellableWith(
    result: Result<T>,
    noinline onCancellation: ((cause: Throwable) -> Unit)?
) {
    // onCancellation travels inside the state so a dispatched resume still carries it.
    val state = result.toState(onCancellation)
    if (dispatcher.isDispatchNeeded(context)) {
        _state = state
        // Mode 1 is the cancellable mode.
        resumeMode = 1
        dispatcher.dispatch(context, this)
    } else {
        executeUnconfined(state, 1) {
            // Resume with the cancellation cause if the job is no longer active
            val job = context[CoroutineJob]
            var cancelled = false
            if (job != null && !job.isActive) {
                val cause = job.getCancellationException()
                // The completed result is cancelled before resuming with the cause so its
                // onCancellation handler sees it.
                cancelCompletedResult(state, cause)
                resumeWith(Result.failure(cause))
                cancelled = true
            }
            if (!cancelled) {
                val continuationContext = continuation.context
                val oldValue = updateThreadContext(continuationContext, countOrElement)
                val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                    continuation.updateUndispatchedCompletion(continuationContext, oldValue)
                } else {
                    null
                }
                // Thread context is installed only for this resume and restored in finally, even
                // if resumeWith throws.
                try {
                    continuation.resumeWith(result)
                } finally {
                    // When an undispatched completion keeps the context, restoring is left to it.
                    if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                        restoreThreadContext(continuationContext, oldValue)
                    }
                }
            }
        }
    }
}

/**
 * True means the continuation was queued. False means nothing was queued to yield to, or it ran
 * inline.
 */
internal fun DispatchedContinuation<Unit>.yieldUndispatched(): Boolean =
    executeUnconfined(Unit, 1, doYield = true) {
        run()
    }

// Dispatched continuations resume cancellably, any other continuation is resumed directly
internal inline fun <T> Continuation<T>.resumeCancellable(result: Result<T>, noinline onCancellation: ((cause: Throwable) -> Unit)? = null) =
    when (this) {
        is DispatchedContinuation<T> -> resumeCancellableWith(result, onCancellation)
        else -> resumeWith(result)
    }
