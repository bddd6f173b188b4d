/*
 * Buffers writes to a wrapped stream in a byte array taken from an object cache, requested at 64
 * KiB unless a size is given, and puts that array back into the cache on close. Bytes gather in
 * buffer up to count and are written out when the array fills, on flush, and on close; a large
 * write skips the buffer when it is empty. After close the buffer is released and set to null.
 */
package com.cysalix.mixc;

import java.io.IOException;
import java.io.OutputStream;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

public final class PooledBufferedOutputStream extends OutputStream {

    @NonNull
    public final OutputStream out;

    public ObjectCache bufferPool;

    public byte[] buffer;

    public int count;

    public PooledBufferedOutputStream(@NonNull OutputStream out, @NonNull ObjectCache bufferPool) {
        this(out, bufferPool, 1024 * 64);
    }

    @VisibleForTesting
    public PooledBufferedOutputStream(@NonNull OutputStream out, ObjectCache bufferPool, int bufferSize) {
        this.out = out;
        this.bufferPool = bufferPool;
        // Every capacity check below uses buffer.length rather than bufferSize.
        buffer = bufferPool.get(bufferSize, byte[].class);
    }

    @Override
    public void write(@NonNull byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    @Override
    public void write(@NonNull byte[] buffer, int off, int len) throws IOException {
        int bytesWritten = 0;

        // Copies as much as fits, flushing each time the buffer fills; e.g. a 64 KiB buffer
        // holding 60 KiB takes a 10 KiB write as 4 KiB copied, a flush, then 6 KiB copied.
        do {
            int bytesToWrite = len - bytesWritten;
            int offset = off + bytesWritten;

            // With nothing buffered, data that would fill the buffer goes straight to the stream.
            if (count == 0 && bytesToWrite >= this.buffer.length) {
                out.write(buffer, offset, bytesToWrite);
                return;
            }

            int freeSpaceInBuffer = this.buffer.length - count;
            int bytesToBuffer = Math.min(bytesToWrite, freeSpaceInBuffer);
            System.arraycopy(buffer, offset, this.buffer, count, bytesToBuffer);
            count += bytesToBuffer;
            bytesWritten += bytesToBuffer;
            flushIfFull();
        } while (bytesWritten < len);
    }

    @Override
    public void write(int b) throws IOException {
        // No bounds check is needed while open, because flushIfFull empties the buffer the moment
        // count reaches its length.
        buffer[count++] = (byte) b;
        flushIfFull();
    }

    @Override
    public void close() throws IOException {
        // The finally block closes the wrapped stream even when flushing throws; releaseBuffer
        // runs only if both steps succeed.
        try {
            flush();
        } finally {
            out.close();
        }
        releaseBuffer();
    }

    @Override
    public void flush() throws IOException {
        flushBuffer();
        out.flush();
    }

    public final void flushIfFull() throws IOException {
        if (count == this.buffer.length) {
            flushBuffer();
        }
    }

    /**
     * Writes the buffered bytes without flushing the wrapped stream and resets count; does nothing
     * when the buffer is empty.
     */
    public final void flushBuffer() throws IOException {
        if (count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }
    }

    /**
     * The null check means the array goes back to the cache at most once, however often this is
     * called.
     */
    public final void releaseBuffer() {
        if (buffer != null) {
            bufferPool.put(buffer);
            buffer = null;
        }
    }
}
