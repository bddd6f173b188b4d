/*
 * Gives each Lifecycle one lazily created coroutine scope, cached in internalScopeRef, running on
 * a supervisor job with the immediate main dispatcher.
 */
package com.cysalix.mixc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleCoroutineScopeImpl

val Lifecycle.coroutineScope: LifecycleCoroutineScope
    get() {
        while (true) {
            val existing = internalScopeRef
                .get() as LifecycleCoroutineScopeImpl?
            if (existing != null) {
                return existing
            }
            val newScope = LifecycleCoroutineScopeImpl(
                this,
                SupervisorJob() + Dispatchers.Main.immediate,
            )
            // Only the thread that wins this swap registers its scope; a losing thread loops again
            // and returns the winner's scope, so registration happens once.
            if (internalScopeRef.compareAndSet(null, newScope)) {
                newScope.register()
                return newScope
            }
        }
    }
