/*
 * Job that can report its cancellation cause to its child jobs; the error-level deprecation makes
 * any use a compile error.
 */
package com.cysalix.mixc

import java.util.concurrent.CancellationException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

@Deprecated(level = DeprecationLevel.ERROR, message = "This is internal API and may be removed in the future releases")
@InternalCoroutinesApi
public interface ParentJob : Job {
    /**
     * Returns the job's cancellation cause.
     */
    @InternalCoroutinesApi
    public fun getChildJobCancellationCause(): CancellationException
}
