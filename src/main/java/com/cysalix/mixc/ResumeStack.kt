package com.cysalix.mixc

import kotlin.coroutines.CoroutineContext

/**
 * Collects [xa7] elements together with their saved states and restores them
 * in reverse order of pushing.
 */
class ResumeStack(
    @JvmField val context: CoroutineContext,
    n: Int
) {
    @JvmField
    val values: Array<Any?> = arrayOfNulls(n)
    @JvmField
    val continuations: Array<xa7<Any?>?> = arrayOfNulls(n)
    @JvmField
    var count = 0

    /**
     * Both arrays share the index count, so each value stays paired with its continuation; more
     * than n pushes throw ArrayIndexOutOfBoundsException.
     */
    fun push(continuation: xa7<*>, value: Any?) {
        values[count] = value
        @Suppress("UNCHECKED_CAST")
        this.continuations[count] = continuation as xa7<Any?>?
        count += 1
    }

    fun resumeAll(context: CoroutineContext) {
        // Iterates the full array from the top down, so the last pushed resumes first; every one
        // of the n slots must be filled.
        for (i in continuations.size - 1 downTo 0) {
            continuations[i]!!.A(context, values[i])
        }
    }
}
