/*
 * Top-level wrappers that forward their arguments to static functions on qk3 or pk3 and return the
 * result unchanged. Declarations marked Deprecated with level HIDDEN cannot be called from Kotlin
 * source. They stay in the compiled class, so binaries already linked against them keep resolving.
 */
package com.cysalix.mixc

import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import kotlin.DeprecationLevel
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * With no argument, passes null as the parent to qk3.a.
 */
fun createJob(parent: hk3? = null): wn0 = qk3.a(parent)

/**
 * Compiled under the JVM name Job, and returns hk3 rather than wn0.
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
@JvmName("Job")
fun createJobCompat(parent: hk3? = null): hk3 = qk3.b(parent)

/**
 * The message is required here, and cause defaults to null.
 */
fun cancel(job: hk3, message: String, cause: Throwable? = null) {
  qk3.e(job, message, cause)
}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
fun cancel(context: CoroutineContext) {
  qk3.f(context)
}

/**
 * Since the Throwable overloads are hidden, a Kotlin call with no cause or with a
 * CancellationException resolves here.
 */
fun cancel(context: CoroutineContext, cause: CancellationException? = null) {
  qk3.g(context, cause)
}

/**
 * Unlike the visible overload, this one returns the Boolean from qk3.h.
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
fun cancel(context: CoroutineContext, cause: Throwable? = null): Boolean = qk3.h(context, cause)

/** Forwards the caller's continuation to the suspending implementation. */
suspend fun cancelAndJoin(job: hk3): Unit =
    suspendCoroutineUninterceptedOrReturn { continuation -> qk3.l(job, continuation) }

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
fun cancelChildren(job: hk3) {
  qk3.m(job)
}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
fun cancelChildren(job: hk3, cause: Throwable? = null) {
  qk3.n(job, cause)
}

/**
 * This is the visible cancelChildren variant for a job; the hidden ones take no cause or a
 * Throwable.
 */
fun cancelChildren(job: hk3, cause: CancellationException? = null) {
  qk3.o(job, cause)
}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
fun cancelChildren(context: CoroutineContext) {
  qk3.p(context)
}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
fun cancelChildren(context: CoroutineContext, cause: Throwable? = null) {
  qk3.q(context, cause)
}

fun cancelChildren(context: CoroutineContext, cause: CancellationException? = null) {
  qk3.r(context, cause)
}

/**
 * Delegates to pk3, not qk3, as cancelFutureOnCompletion below also does.
 */
fun cancelFutureOnCancellation(continuation: ub0<*>, future: Future<*>) {
  pk3.a(continuation, future)
}

@tb3
fun cancelFutureOnCompletion(job: hk3, future: Future<*>): oe1 = pk3.b(job, future)

fun disposeOnCompletion(job: hk3, handle: oe1): oe1 = qk3.w(job, handle)

fun ensureActive(job: hk3) {
  qk3.x(job)
}

fun ensureActive(context: CoroutineContext) {
  qk3.y(context)
}

/**
 * Returns whatever qk3.z yields for the context, with no extra check here.
 */
fun getJob(context: CoroutineContext): hk3 = qk3.z(context)

fun isActive(context: CoroutineContext): Boolean = qk3.A(context)
