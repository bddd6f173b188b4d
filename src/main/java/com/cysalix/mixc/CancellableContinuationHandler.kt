/*
 * Resumes a waiting continuation once the job completes, passing on either the job's failure or
 * its result.
 */
package com.cysalix.mixc

class CancellableContinuationHandler<in T>(
    val continuation: ResumableContinuation<T>
) : JobCompletionNode() {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(cause: Throwable?) {
        // A Failure state resumes with its cause, and any other state is cast to T unchecked.
        when (val state = job.state) {
            is Failure -> continuation.resumeWith(Result.failure(state.cause))
            else -> continuation.resumeWith(Result.success(unboxState(state) as T))
        }
    }
}
