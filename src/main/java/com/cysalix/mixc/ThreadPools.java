/*
 * Builds thread pools sized from the CPU count and provides an executor that posts work to the
 * Android main thread. Both newThreadPool variants share the same sizing, an unbounded queue and a
 * one-second keep-alive that also applies to core threads, so an idle pool can drop to zero
 * threads. One variant also takes a caller-supplied ThreadFactory.
 */
package com.cysalix.mixc;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors this gives 5 core threads; MAX_POOL_SIZE gives 9.
     */
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    public static final long KEEP_ALIVE_TIME = 1L;//非核心线程空闲超时限制,s
    public static final ThreadPools INSTANCE = new ThreadPools();
    public final Executor mainThreadExecutor = new MainThreadExecutor();

    /**
     * 创建一个默认的线程池
     *
     * @return ExecutorService
     */
    public static ExecutorService newThreadPool() {
        // With an unbounded LinkedBlockingQueue, ThreadPoolExecutor queues tasks once the core
        // threads are busy and starts extra threads only when the queue is full, which does not
        // happen here.
        ThreadPoolExecutor tpe = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
                TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Lets core threads exit after KEEP_ALIVE_TIME seconds idle.
        setCoreThreadTimeOut(tpe, true);
        return tpe;
    }

    /**
     * 创建一个自定义线程工厂的线程池
     *
     * @param factory ThreadFactory
     * @return ExecutorService
     */
    public static ExecutorService newThreadPool(ThreadFactory factory) {
        ThreadPoolExecutor tpe = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
                TimeUnit.SECONDS, new LinkedBlockingQueue<>(), factory);
        setCoreThreadTimeOut(tpe, true);
        return tpe;
    }

    public static Executor getMainThreadExecutor() {
        return INSTANCE.mainThreadExecutor;
    }

    /**
     * 设置核心线程是否启用超时机制
     *
     * @param tpe     ThreadPoolExecutor
     * @param enabled 超时机制
     */
    @SuppressLint("NewApi")
    public static void setCoreThreadTimeOut(ThreadPoolExecutor tpe, boolean enabled) {
        // allowCoreThreadTimeOut(true) requires a positive keep-alive, which the one-second value
        // meets.
        tpe.allowCoreThreadTimeOut(enabled);
    }

    public static class MainThreadExecutor implements Executor {
        @Override
        public void execute(Runnable command) {
            // A new Handler is made per call; the task is always posted and run later, even when
            // execute is called on the main thread.
            new Handler(Looper.getMainLooper()).post(command);
        }
    }
}
