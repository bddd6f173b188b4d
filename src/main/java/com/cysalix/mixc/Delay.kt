/*
 * Describes delayed scheduling for coroutines: awaitDelay suspends without blocking a thread, and
 * invokeOnTimeout runs a Runnable later. Implementers must supply scheduleResume, which both paths
 * rely on.
 */
package com.cysalix.mixc

import kotlin.DeprecationLevel
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * 提供延时调度能力的接口。
 */
@tb3
public interface Delay {
    /**
     * 挂起当前协程[time]毫秒而不阻塞线程；[time]不大于0时立即返回。
     */
    @Deprecated(
        level = DeprecationLevel.ERROR,
        message =
        "Deprecated without replacement as an internal method never intended for public use"
    )
    public suspend fun awaitDelay(time: Long) {
        if (time <= 0) return // 不延时
        // The intercepted continuation is wrapped and handed to scheduleResume to be resumed after
        // time milliseconds, and the lambda's result tells the runtime whether to return at once
        // or stay suspended.
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val cancellable = vb0(uCont.intercepted(), 1)
            cancellable.L()
            scheduleResume(time, cancellable)
            cancellable.w()
        }
    }

    /**
     * 在[timeMillis]毫秒后于[context]中执行[block]，返回用于取消的句柄。
     * 默认交给默认的延时实现处理。
     */
    public fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): oe1 =
        v61.a().invokeOnTimeout(timeMillis, block, context)

    /**
     * 在[time]毫秒后恢复[continuation]。
     */
    public fun scheduleResume(time: Long, continuation: ub0<Unit>)
}
