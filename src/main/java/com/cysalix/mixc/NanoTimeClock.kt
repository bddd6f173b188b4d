package com.cysalix.mixc

/**
 * [TimeSource] that reads the `System.nanoTime()` clock.
 */
internal object NanoTimeClock : TimeSource() {
    /**
     * Monotonic clock: only differences between two readings are meaningful, not wall-clock time.
     */
    override fun nanoTime(): Long {
        return System.nanoTime()
    }
}
