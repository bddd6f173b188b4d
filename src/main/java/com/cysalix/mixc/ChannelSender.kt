/*
 * Declares a sender contract with a result value, a tryResumeWith attempt and a completeWith call.
 */
package com.cysalix.mixc

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal interface ChannelSender<E> {

    val result: Any

    fun tryResumeWith(element: E, otherOp: LockFreeLinkedListNode.d?): Symbol?

    fun completeWith(element: E)
}
