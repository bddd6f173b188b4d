package com.cysalix.mixc

/**
 * Deferred value: a [Job] with a result.
 */
public interface Deferred<out T> : Job {
    /**
     * Awaits completion of this value without blocking a thread and returns the resulting value.
     */
    public suspend fun await(): T

    /**
     * Clause for a select expression of [await].
     */

    public fun onAwait(): SelectClause1<T>

    /**
     * Returns the completed result.
     */
    public fun getCompleted(): T

    /**
     * Returns the completion exception or `null`.
     */
    public fun getCompletionExceptionOrNull(): Throwable?
}
