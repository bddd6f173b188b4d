/*
 * Shared flow that callers can also emit into, clear the replay cache of, and query for a live
 * subscriber count as a StateFlow.
 */
package com.cysalix.mixc

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface SubscriptionAwareSharedFlow<T> : SharedFlow<T>, FlowCollector<T> {
    fun tryEmit(value: T): Boolean
    @ExperimentalCoroutinesApi
    fun resetReplayCache()
    fun getSubscriptionCount(): StateFlow<Int>
    override suspend fun emit(value: T)
}
