/*
 * A scope whose context is always EmptyCoroutineContext, so it carries no job or dispatcher.
 */
package com.cysalix.mixc

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal object EmptyCoroutineScope : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext
}
