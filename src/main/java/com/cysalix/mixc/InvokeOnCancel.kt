/*
 * Wraps a cancellation handler so it runs at most once. Both invoke and onCancellation reach the
 * same compare-and-set of _invoked from 0 to 1, so only the first caller runs it.
 */
package com.cysalix.mixc

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class InvokeOnCancel(
    private val handler: (Throwable?) -> Unit,
) : CancelCallback() {
    @Volatile
    private var _invoked: Int = 0

    // Runs the handler at most once
    override fun onCancellation(cause: Throwable?) {
        if (InvokeOnCancel.invokedUpdater.compareAndSet(this, 0, 1)) handler.invoke(cause)
    }

    override fun invoke(cause: Throwable?) {
        this.onCancellation(cause)
    }

    companion object {
        private val invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancel::class.java, "_invoked")
    }
}
