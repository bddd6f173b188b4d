/*
 * Runs a callback's work off the main thread and hands its result back there. run queues
 * onCallBackStart(args) on one shared cached thread pool. It then posts onCallBackFinish, with
 * that result, to the main looper.
 */
package com.jalbemex.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs an RMCallBack's start on the map services' threads and hands its result to the main thread. */
public class RMAsyncTask {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final RMCallBack callBack;

    public RMAsyncTask(RMCallBack callBack) {
        this.callBack = callBack;
    }

    public void run(final Object... args) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // If onCallBackStart throws, nothing is posted, so onCallBackFinish is never
                // called for that run.
                final Object result = callBack.onCallBackStart(args);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onCallBackFinish(result);
                    }
                });
            }
        });
    }
}
