/*
 * Coroutine exception handler that, only on API 26 and 27, looks up Thread's public static
 * getUncaughtExceptionPreHandler by reflection, caches the result, and passes each exception to
 * the returned handler on the current thread.
 */
package com.cysalix.mixc

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class UncaughtPreHandlerExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    @Volatile
    private var _preHandler: Any? = this // uninitialized marker

    fun findPreHandler(): Method? {
        val cur = _preHandler
        if (cur !== this) return cur as? Method
        val result = try {
            val getter = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
            if (!Modifier.isPublic(getter.modifiers) || !Modifier.isStatic(getter.modifiers))
                null else getter
        } catch (t: Throwable) {
            null
        }
        _preHandler = result
        return result
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT !in 26..27) return
        val preHandler = findPreHandler()?.invoke(null) as? Thread.UncaughtExceptionHandler
        if (preHandler != null) preHandler.uncaughtException(Thread.currentThread(), exception)
    }
}
