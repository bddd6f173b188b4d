/*
 * Supplies the main coroutine dispatcher by wrapping a handler on Android's main looper in a
 * HandlerContext; the passed factory list is never consulted.
 */
package com.cysalix.mixc

import android.os.Looper
import kotlinx.coroutines.android.HandlerContext

public class AndroidMainDispatcherFactory : MainDispatcherFactory {
    override fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher {
        // Fails fast when no main looper exists, such as in plain JVM tests.
        val mainLooper = Looper.getMainLooper() ?: throw IllegalStateException("The main looper is not available")
        return HandlerContext(mainLooper.asHandler(true))
    }

    override fun hintOnError(): String = "For tests Dispatchers.setMain from kotlinx-coroutines-test module can be used"

    override val loadPriority: Int
        get() = Int.MAX_VALUE / 2
}
