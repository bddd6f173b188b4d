/*
 * Delegating InputStream that records the last IOException thrown by read or skip and then
 * rethrows it, so callers can check getException afterwards. Instances come from a shared pool:
 * obtain takes one, or creates one, and sets the wrapped stream. release clears both fields and
 * returns the instance to the pool. Every pool access is synchronized on POOL. An instance must
 * not be used after release, because its wrapped stream is then null.
 */
package com.cysalix.mixc;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * Wraps an {@link InputStream} and keeps the last {@link IOException} thrown while reading or
 * skipping, so that it can be read later. Instances are pooled.
 */
public final class PooledExceptionInputStream extends InputStream {

    /**
     * Shared free list; every method that touches it locks on the queue itself.
     */
    @GuardedBy("POOL")
    public static final Queue<PooledExceptionInputStream> POOL = Pools.createQueue(0);

    public InputStream wrapped;
    public IOException exception;

    public static void clearPool() {
        // Drains only the instances in the pool; ones already handed out are unaffected.
        synchronized (POOL) {
            while (!POOL.isEmpty()) {
                POOL.remove();
            }
        }
    }

    @NonNull
    public static PooledExceptionInputStream obtain(@NonNull InputStream other) {
        PooledExceptionInputStream result;
        synchronized (POOL) {
            result = POOL.poll();
        }
        // Created outside the lock when the pool is empty; init needs no lock because only this
        // caller holds the instance now.
        if (result == null) {
            result = new PooledExceptionInputStream();
        }
        result.init(other);
        return result;
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    @Nullable
    public IOException getException() {
        return exception;
    }

    @Override
    public void close() throws IOException {
        // Closes only the wrapped stream; returning this instance to the pool is done by release.
        wrapped.close();
    }

    public void release() {
        // Both fields are cleared before pooling, so a reused instance never reports an old
        // exception or keeps the old stream reachable.
        exception = null;
        wrapped = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }

    public void init(@NonNull InputStream other) {
        wrapped = other;
    }

    @Override
    public void mark(int readlimit) {
        wrapped.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read() throws IOException {
        try {
            return wrapped.read();
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        try {
            return wrapped.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            return wrapped.read(buffer);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        try {
            return wrapped.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }
}
