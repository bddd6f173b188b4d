/*
 * Provides one shared default scheduler dispatcher that callers can't close, because the public
 * close always throws. Only closeInternal shuts the pool.
 */
package com.cysalix.mixc

object DefaultDispatcherImpl : SchedulerDispatcher(
    CORE_POOL_SIZE,
    MAX_POOL_SIZE,
    IDLE_WORKER_KEEP_ALIVE_NS,
    "DefaultDispatcher"
) {

    override fun close(): Unit =
        throw UnsupportedOperationException("Dispatchers.Default cannot be closed")

    override fun toString(): String = "Dispatchers.Default"

    fun closeInternal() {
        super.close()
    }
}
