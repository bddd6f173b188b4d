/*
 * Abstract base that is both a lock-free linked list node and a cancellation handler whose
 * subclasses implement onCancellation.
 */
package com.cysalix.mixc

import kotlinx.coroutines.internal.LockFreeLinkedListNode

public abstract class CancellationHandler : LockFreeLinkedListNode(), CancelHandler<Throwable?, Unit> {
    public abstract fun onCancellation(cause: Throwable?)
}
