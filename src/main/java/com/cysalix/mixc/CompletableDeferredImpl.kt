/*
 * Deferred built on AbstractCoroutine whose result is read back from the coroutine's internal
 * completion state and cast to T; it serves as its own select clause, so both awaiting and select
 * go through the same coroutine.
 */
package com.cysalix.mixc

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.selects.SelectClause1
import kotlinx.coroutines.selects.SelectInstance

@OptIn(ExperimentalCoroutinesApi::class)
open class CompletableDeferredImpl<T>(
    parentContext: CoroutineContext,
    active: Boolean
) : AbstractCoroutine<T>(parentContext, true, active), Deferred<T>, SelectClause1<T> {

    /**
     * getCompletedInternal returns the stored state untyped, so this cast to T cannot be checked
     * at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getCompleted(): T = getCompletedInternal() as T
    @Suppress("UNCHECKED_CAST")
    override suspend fun await(): T = awaitInternal() as T
    /**
     * Returning this makes select on onAwait register through registerSelectClause1 below.
     */
    override val onAwait: SelectClause1<T> get() = this

    @InternalCoroutinesApi
    override fun <R> registerSelectClause1(select: SelectInstance<R>, block: suspend (T) -> R) =
        registerSelectClause1Internal(select, block)
}
