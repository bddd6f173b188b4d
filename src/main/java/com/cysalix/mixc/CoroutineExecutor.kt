/*
 * Adapts a coroutine dispatcher to java.util.concurrent.Executor. Each runnable goes to the
 * dispatcher with an empty coroutine context, and toString shows the dispatcher.
 */
package com.cysalix.mixc

import java.util.concurrent.Executor

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineDispatcher

internal class CoroutineExecutor(@JvmField val dispatcher: CoroutineDispatcher) : Executor {

    override fun execute(runnable: Runnable) {
        dispatcher.dispatch(EmptyCoroutineContext, runnable)
    }

    override fun toString(): String {
        return dispatcher.toString()
    }

}
