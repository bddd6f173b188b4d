/*
 * Holds an element with its waiting continuation; the overrides expose the element and resume that
 * continuation, or fail it when closed.
 */
package com.cysalix.mixc

import kotlin.Result
import kotlinx.coroutines.internal.LockFreeLinkedListNode

open class ResumableSend<E>(
    @JvmField val element: E,
    @JvmField val continuation: ub0<tq7>
) : if6() {

    override fun f0() {
        continuation.T(wb0.d)
    }

    override fun g0(): E = element

    override fun h0(closed: ci0<*>) {
        continuation.resumeWith(Result.failure(closed.n0()))
    }

    override fun i0(otherOp: LockFreeLinkedListNode.d?): v57? {
        // A null result from g means the continuation could not be claimed, so null is returned
        // and otherOp is left untouched.
        continuation.g(tq7.a, otherOp?.c) ?: return null
        otherOp?.d()
        return wb0.d
    }

    override fun toString(): String = c11.a(this) + '@' + c11.b(this) + '(' + element + ')'
}
