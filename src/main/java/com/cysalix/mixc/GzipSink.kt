/*
 * Gzip-compressing sink that writes a fixed header when built. Each write updates a running CRC32
 * of the uncompressed bytes, then passes those bytes to a raw DEFLATE stage. On close it finishes
 * compression, appends the CRC and the input size, and releases the deflater and the wrapped sink.
 */
package com.cysalix.mixc

import java.util.zip.CRC32
import java.util.zip.Deflater

class GzipSink(sink: dt6) : dt6 {
    private val bufferedSink = hz5(sink)

    @get:JvmName("deflater")
    val deflater = Deflater(-1, true)
    private val deflaterSink = h91(bufferedSink, deflater)
    private var closed = false
    private val crc = CRC32()

    @Deprecated(
        level = kotlin.DeprecationLevel.ERROR,
        message = "moved to val",
        replaceWith = kotlin.ReplaceWith("deflater")
    )
    @get:JvmName("-deprecated_deflater")
    val deprecatedDeflater: Deflater
        get() = deflater

    init {
        val sink = bufferedSink.h
        sink.writeShort(0x1f8b) // Two-byte gzip header.
        sink.writeByte(0x08) // Compression method DEFLATE.
        sink.writeByte(0x00) // No flags.
        sink.writeInt(0x00) // No modification time.
        sink.writeByte(0x00) // No extra flags.
        sink.writeByte(0x00) // No OS.
    }

    override fun write(source: k30, byteCount: Long) {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        if (byteCount == 0L) return
        updateCrc(source, byteCount)
        deflaterSink.write(source, byteCount)
    }

    private fun updateCrc(buffer: k30, byteCount: Long) {
        var byteCount = byteCount
        var head = buffer.g!!
        // Hashes min(remaining, head.c - head.b) bytes per node until byteCount is covered; for
        // example, 10 bytes over nodes spanning 6 and 8 hash 6 and then 4.
        while (byteCount > 0) {
            val toHash = minOf(byteCount, (head.c - head.b).toLong()).toInt()
            crc.update(head.a, head.b, toHash)
            byteCount -= toHash.toLong()
            head = head.f!!
        }
    }

    override fun flush() = deflaterSink.flush()

    override fun timeout(): zc7 = bufferedSink.timeout()

    override fun close() {
        if (closed) return

        // Keep the first failure, but still release the deflater and the underlying sink.
        var thrown: Throwable? = null

        try {
            // The footer must be written before deflater.end(), because it reads bytesRead from
            // the deflater.
            deflaterSink.b()
            writeFooter()
        } catch (t: Throwable) {
            thrown = t
        }

        try {
            deflater.end()
        } catch (t: Throwable) {
            if (thrown == null) thrown = t
        }

        try {
            bufferedSink.close()
        } catch (t: Throwable) {
            if (thrown == null) thrown = t
        }

        // Set only after every release step has run, so a later close returns at once even if this
        // one threw.
        closed = true

        if (thrown != null) throw thrown
    }

    private fun writeFooter() {
        bufferedSink.Y0(crc.value.toInt())
        // Truncating to Int stores the size modulo 2^32, as the gzip size field does.
        bufferedSink.Y0(deflater.bytesRead.toInt())
    }
}
