/*
 * Serializes work on a named lock file across threads and, optionally, across processes. Threads
 * in one process share one ReentrantLock per absolute file path. When process locking is on, lock
 * also takes an exclusive file lock through a FileChannel. Each lock call must be matched by an
 * unlock on the same thread. unlock closes the channel first and releases the thread lock last.
 */
package com.cysalix.mixc;

import androidx.annotation.RestrictTo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import androidx.annotation.NonNull;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class CrossProcessLock {

    public final File lockFile;
    public final Lock threadLock;
    public final boolean useProcessLock;
    public FileChannel channel;
    /**
     * The map is shared by every instance and guarded by synchronizing on itself. Two instances
     * naming the same path therefore get the same lock object.
     */
    public static final Map<String, Lock> LOCKS = new HashMap<>();

    public CrossProcessLock(@NonNull String name, @NonNull File directory,
                     boolean useProcessLock) {
        lockFile = new File(directory, name + ".lck");
        threadLock = getThreadLock(lockFile.getAbsolutePath());
        this.useProcessLock = useProcessLock;
    }

    public static Lock getThreadLock(String path) {
        synchronized (LOCKS) {
            Lock lock = LOCKS.get(path);
            if (lock == null) {
                lock = new ReentrantLock();
                LOCKS.put(path, lock);
            }
            return lock;
        }
    }

    public void lock() {
        threadLock.lock();
        if(useProcessLock){
            try {
                // The thread lock is taken first so that only one thread per process reaches the
                // file lock. FileChannel locks are held for the whole process, so they cannot
                // exclude threads of the same process from each other.
                FileOutputStream outputStream = new FileOutputStream(lockFile);
                channel = outputStream.getChannel();
                channel.lock();
            } catch (IOException e) {
                if (channel != null) {
                    try {
                        channel.close();
                    } catch (IOException ignored) {
                        // nothing to do.
                    }
                    channel = null;
                }
                // On failure the thread lock is released before throwing, so a failed lock call
                // leaves nothing held.
                threadLock.unlock();
                throw new IllegalStateException("Unable to grab copy lock.", e);
            }
        }

    }

    public void unlock() {
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException e) {
                // nothing to do.
            }
        }
        threadLock.unlock();
    }
}
