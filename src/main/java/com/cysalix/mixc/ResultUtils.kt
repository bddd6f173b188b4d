package com.cysalix.mixc

// Turns a stored state back into a Result: a Failure becomes a failed Result, anything else a successful one.
fun <T> wrapResume(state: Any?, uCont: Resumable<T>): Result<T> {
    // A non-Failure state is cast to T unchecked, so a wrong type fails only where the value is
    // used.
    return if (state is Failure) Result.failure(state.exception) else Result.success(state as T)
}

// Success values are returned as they are; a failure is wrapped in a Failure state.
fun <T> Result<T>.wrapException(caller: Caller<*>): Any? {
    val exception = exceptionOrNull()
    if (exception != null) {
        return Failure(exception)
    }
    return getOrNull()
}

/**
 * The handler is kept only on success, in a CancellableResult; a failure becomes Failure without
 * it.
 */
fun <T> Result<T>.wrapCancellable(
    onCancellation: ((Throwable) -> Unit)? = null
): Any? {
    val exception = exceptionOrNull()
    return when {
        exception == null -> if (onCancellation != null) {
            CancellableResult(getOrNull(), cancelHandler = onCancellation)
        } else {
            getOrNull()
        }
        else -> Failure(exception)
    }
}
