/*
 * Maps a completed Task to a continuation result and may throw any Exception.
 */
package com.cysalix.mixc;

public interface Continuation2<TTaskResult, TContinuationResult> {

    TContinuationResult then(Task<TTaskResult> task) throws Exception;
}
