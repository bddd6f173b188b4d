/*
 * Holds one process-wide set of executors behind the INSTANCE singleton: an io pool, a
 * single-thread scheduler and a depth-limited executor. The depth-limited executor runs each task
 * inline on the calling thread. Once nested execute calls on one thread pass its limit, it hands
 * tasks to the io pool instead, which caps how deep inline nesting goes on any one thread.
 */
package com.cysalix.mixc;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class AppExecutors {
    public static final AppExecutors INSTANCE = new AppExecutors();
    /**
     * The runtime is checked once, when INSTANCE is built, so the pool type is fixed for the life
     * of the process.
     */
    public final ExecutorService ioExecutor = !isAndroidRuntime() ? Executors.newCachedThreadPool() : ThreadPools.newThreadPool();
    public final ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
    public final Executor boundedExecutor = new DepthLimitedExecutor();

    public static boolean isAndroidRuntime() {
        String runtime = System.getProperty("java.runtime.name");
        // A missing java.runtime.name property counts as non-Android, so a cached thread pool is
        // used.
        if (runtime == null) return false;
        return runtime.toLowerCase(Locale.US).contains("android");
    }

    public static ExecutorService getIoExecutor() {
        return INSTANCE.ioExecutor;
    }

    public static ScheduledExecutorService getScheduledExecutor() {
        return INSTANCE.scheduledExecutor;
    }

    public static Executor getBoundedExecutor() {
        return INSTANCE.boundedExecutor;
    }

    /**
     * Runs tasks inline on the calling thread until the per-thread nesting depth exceeds
     * {@link #MAX_DEPTH}, then hands them to the io executor.
     */
    public static class DepthLimitedExecutor implements Executor {
        public static final int MAX_DEPTH = 15;
        /**
         * Per-thread count of execute calls now on the stack; a missing entry means zero.
         */
        public ThreadLocal<Integer> depth = new ThreadLocal<>();

        public final int decrementDepth() {
            Integer dep = depth.get();
            dep = dep == null ? 0 : dep;
            dep -= 1;
            // Removing the entry at zero, instead of storing 0, leaves no value held for idle
            // threads.
            if (dep == 0) {
                depth.remove();
            } else {
                depth.set(dep);
            }
            return dep;
        }

        public final int incrementDepth() {
            Integer dep = depth.get();
            dep = dep == null ? 0 : dep;
            dep += 1;
            depth.set(dep);
            return dep;
        }

        @Override
        public void execute(Runnable command) {
            int currentDepth = incrementDepth();
            try {
                // Example: the 16th nested execute on one thread sees depth 16, which is above 15,
                // so that task is queued on the io pool instead of running here.
                if (currentDepth <= MAX_DEPTH) {
                    command.run();
                } else {
                    getIoExecutor().execute(command);
                }
            } finally {
                // Decrementing in finally restores the caller's depth even when the task or the
                // hand-off throws.
                decrementDepth();
            }
        }

    }
}
