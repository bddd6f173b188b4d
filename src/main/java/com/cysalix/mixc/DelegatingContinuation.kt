/*
 * Wraps a continuation so that every call goes to the delegate, while context reports the supplied
 * context instead of the delegate's own.
 */
package com.cysalix.mixc

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * 代理 Continuation，用于更新协程上下文
 *
 * @param T 协程结果类型
 * @param delegate 被代理的原始 Continuation
 * @param context 更新后的协程上下文
 */
private class DelegatingContinuation<T>(
    private val delegate: Continuation<T>,
    context: CoroutineContext
): Continuation<T> by delegate, CoroutineStackFrame {
    override val context: CoroutineContext = context

    /**
     * Debug stack walks continue into the delegate when it is itself a frame, and this wrapper
     * adds no element of its own.
     */
    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? {
        return null
    }


}
