/*
 * Contract for a counted resource that can be awaited and released.
 */
package com.cysalix.mixc

public interface Releasable {
    public val refCount: Int

    public val isClosed: Boolean

    public suspend fun awaitAvailable()

    public fun release()
}
