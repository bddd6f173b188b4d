/*
 * Exposes the coroutine scope bound to a lifecycle provider's lifecycle.
 */
package com.cysalix.mixc

import androidx.lifecycle.LifecycleCoroutineScope

val LifecycleProvider.lifecycleScope: LifecycleCoroutineScope
    get() = lifecycle.coroutineScope
