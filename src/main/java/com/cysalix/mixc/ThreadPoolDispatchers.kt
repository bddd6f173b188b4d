/*
 * Builds coroutine dispatchers on scheduled pools of daemon threads, which don't keep the JVM
 * alive; each pool numbers its threads with its own counter.
 */
package com.cysalix.mixc

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

public fun newFixedThreadPoolDispatcher(nThreads: Int, name: String): ExecutorCoroutineDispatcher {
    require(nThreads >= 1) { "Expected at least one thread, but $nThreads specified" }
    val threadNo = AtomicInteger()
    return Executors.newScheduledThreadPool(nThreads) { runnable ->
        newDaemonThread(nThreads, name, threadNo, runnable)
    }.asCoroutineDispatcher()
}
fun newDaemonThread(
    nThreads: Int,
    name: String,
    threadNo: AtomicInteger,
    runnable: Runnable
): Thread {
    // One thread keeps the bare name; larger pools append a number starting at 1, so "io" with 3
    // threads gives io-1, io-2 and io-3.
    val t = Thread(runnable, if (nThreads == 1) name else "$name-${threadNo.incrementAndGet()}")
    t.isDaemon = true
    return t
}

public fun newSingleThreadDispatcher(name: String): ExecutorCoroutineDispatcher = newFixedThreadPoolDispatcher(1, name)
