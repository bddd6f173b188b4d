/*
 * Declares a job handle that exposes its parent and cancellation with a cause; its ERROR-level
 * deprecation makes any use a compile error.
 */
package com.cysalix.mixc

import kotlinx.coroutines.InternalCoroutinesApi

@Deprecated(message = "This is internal API and may be removed in the future releases", level = DeprecationLevel.ERROR)
@InternalCoroutinesApi
public interface JobInterface : DisposableHandle {
    @InternalCoroutinesApi
    public val parent: Job?

    @InternalCoroutinesApi
    public fun cancelWithCause(cause: Throwable): Boolean
}
