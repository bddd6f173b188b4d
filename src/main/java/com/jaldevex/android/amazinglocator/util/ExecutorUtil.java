/*
 * Wraps the platform's AsyncTask executors and a lazily built scheduler so callers can run work in
 * parallel, in submission order, or repeatedly. The scheduler is created on the first
 * scheduleAtFixedRate call and reused for every later one, so all periodic tasks share it.
 */
package com.jaldevex.android.amazinglocator.util;

import android.os.AsyncTask;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExecutorUtil {

    /**
     * Stays null until the first scheduleAtFixedRate call; nothing in this class shuts it down.
     */
    private static ScheduledExecutorService SCHEDULED_EXECUTOR_SERVICE;

    /**
     * Build a ScheduledExecutorService.
     *
     * @return ScheduledExecutorService
     */
    private static ScheduledExecutorService getScheduledExecutorService() {
        ThreadFactory threadFactory = new ThreadFactory() {
            private AtomicInteger atomicInteger = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);

                // The counter starts at 1 and rises with each thread created, giving names such as
                // executor-util/scheduled-thread/1.
                thread.setName("executor-util/scheduled-thread/" + atomicInteger.getAndIncrement());
                return thread;
            }
        };
        // With a single core thread, periodic tasks run one at a time, so a slow task delays every
        // other task's runs.
        return new ScheduledThreadPoolExecutor(1, threadFactory);
    }

    public static <Params, Progress, Result> void parallelExecute(AsyncTask<Params, Progress, Result> asyncTask,
                                                                 Params... params) {
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queueing
        // behind them.
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    public static ScheduledFuture<?> scheduleAtFixedRate(Runnable task, long initialDelay, long period, TimeUnit timeUnit) {
        if (SCHEDULED_EXECUTOR_SERVICE == null) {
            SCHEDULED_EXECUTOR_SERVICE = getScheduledExecutorService();
        }
        // The returned future is the only handle for stopping the repetition; if one run throws,
        // later runs are suppressed.
        return SCHEDULED_EXECUTOR_SERVICE.scheduleAtFixedRate(task, initialDelay, period, timeUnit);
    }

    public static <Params, Progress, Result> void serialExecute(AsyncTask<Params, Progress, Result> asyncTask,
                                                               Params... params) {
        // SERIAL_EXECUTOR is shared across the whole process, so this task waits behind every
        // other serially queued task.
        asyncTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, params);
    }

    public static void parallelExecute(Runnable runnable) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
    }

    public static void serialExecute(Runnable runnable) {
        AsyncTask.SERIAL_EXECUTOR.execute(runnable);
    }
}
