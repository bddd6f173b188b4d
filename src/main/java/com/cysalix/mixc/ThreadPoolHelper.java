/*
 * Shares one static thread pool for background work, for plain Runnables and for AsyncTasks.
 * Runnable submissions swallow failures, while the AsyncTask path does not.
 */
package com.cysalix.mixc;

import android.os.AsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Helper class to handle thread pool operations
public class ThreadPoolHelper {
    public static ExecutorService executor;
    static {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // On 4 cores this gives 4 core threads and at most 9. Extra threads die after 20 idle
        // seconds. The SynchronousQueue holds no tasks, so a tenth concurrent task is rejected.
        executor = new ThreadPoolExecutor(cpuCount, 2 * cpuCount + 1,
                20, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
    }

    public static void execute(Runnable runnable) {
        try {
            // A rejection or other exception is printed and dropped, so the runnable never runs.
            executor.execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <Params, Progress, Result> void executeOnPool(AsyncTask<Params,Progress,Result> task ,Params... params){
        // Rejection here is not caught and reaches the caller.
        task.executeOnExecutor(executor, params);
    }

}
