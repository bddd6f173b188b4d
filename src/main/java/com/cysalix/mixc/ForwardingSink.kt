/*
 * Base Sink that hands write, flush, timeout and close straight to a wrapped delegate, so a
 * subclass overrides only the calls it changes and passes the rest through.
 */
package com.cysalix.mixc

import java.io.IOException
import okio.Buffer
import com.cysalix.mixc.Sink
import okio.Timeout

/**
 * A [Sink] which forwards calls to another.  Useful for subclassing.
 */
abstract class ForwardingSink(
    /** Returns the delegate sink. */
    @get:JvmName("delegate") val delegate: Sink
) : Sink {

    /**
     * Error-level deprecation makes any call to delegate() fail to compile with a hint to use the
     * property; the JVM name avoids a clash with the property getter, which is also named
     * delegate.
     */
    @JvmName("-deprecated_delegate")
    @Deprecated(
        message = "moved to val",
        replaceWith = ReplaceWith(expression = "delegate"),
        level = DeprecationLevel.ERROR
    )
    fun delegate(): Sink = delegate

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        delegate.write(source, byteCount)
    }

    @Throws(IOException::class)
    override fun flush() {
        delegate.flush()
    }

    override fun timeout(): Timeout = delegate.timeout()

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    override fun toString() = "${javaClass.simpleName}($delegate)"
}
