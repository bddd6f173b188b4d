package com.cysalix.mixc

import androidx.datastore.core.CorruptionException

/**
 * Handles a [CorruptionException] by producing a value of [T].
 */
internal fun interface CorruptionHandler<T> {
    /**
     * @param ex The CorruptionException to handle.
     */
    suspend fun handleCorruption(ex: CorruptionException): T
}
