/*
 * An event loop bound to one thread; unpark wakes that thread only when called from another
 * thread, through currentOrNull() or else LockSupport.
 */
package com.cysalix.mixc

import java.util.concurrent.locks.LockSupport

abstract class ThreadBoundEventLoop : EventLoop() {
    abstract val thread: Thread

    fun unpark() {
        val thread = thread
        // A call from the bound thread itself skips the wake-up, since that thread is already
        // running.
        if (Thread.currentThread() !== thread) {
            currentOrNull()?.unpark(thread) ?: LockSupport.unpark(thread)
        }
    }

    open fun scheduleResumeAfterDelay(timeMillis: Long, continuation: kotlinx.coroutines.d.c_2) {
        kotlinx.coroutines.b.n.e2(timeMillis, continuation)
    }
}
