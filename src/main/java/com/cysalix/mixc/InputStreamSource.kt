/*
 * Adapts a blocking InputStream to a byte source that fills the writable segment of a segmented
 * buffer, checking the timeout before each read.
 */
package com.cysalix.mixc

import java.io.IOException
import java.io.InputStream

/**
 * A source that reads from an [InputStream].
 */
open class InputStreamSource(
    private val input: InputStream, private val timeout: IoTimeout
) : ByteSource {
    @Throws(IOException::class)
    override fun read(sink: SegmentedBuffer, byteCount: Long): Long {
        if (byteCount == 0L) return 0
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        try {
            timeout.throwIfReached()
            val head = sink.writableSegment(1)
            // Reads only up to the end of the segment's 8192-byte array; for example, limit 8000
            // and byteCount 1000 gives 192.
            val toRead = minOf(byteCount, (8192 - head.limit).toLong()).toInt()
            val bytesRead = input.read(head.data, head.limit, toRead)
            if (bytesRead == -1) {
                // A segment that is still empty at end of stream is popped off and recycled, so
                // the buffer keeps no empty segment.
                if (head.pos == head.limit) {
                    sink.head = head.pop()
                    SegmentRecycler.recycle(head)
                }
                return -1
            }
            head.limit += bytesRead
            // The size is raised only by the bytes actually read, which may be fewer than
            // requested.
            sink.setSize(sink.size() + bytesRead)
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // Assertion errors flagged as assertion failures are rethrown as IOException; all
            // others pass through unchanged.
            if (e.isAssertionFailure) throw IOException(e) else throw e
        }
    }

    override fun close() = input.close()

    override fun timeout(): IoTimeout = timeout

    override fun toString() = "source($input)"
}
