/*
 * Provides one lazily created, process-wide, fixed-size pool; tasks that arrive when its threads
 * and queue are full are dropped without error.
 */
package com.cysalix.lib.thread;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 自定义线程池
 */
public class DefaultPoolExecutor extends ThreadPoolExecutor {
    private static volatile DefaultPoolExecutor instance;

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int THREAD_COUNT = CPU_COUNT + 1;
    /**
     * Core and maximum sizes are equal, so the pool never grows past CPU_COUNT + 1 threads. The
     * 30-second keep-alive never applies, because core threads are not allowed to time out here.
     */
    private static final int MAX_THREAD_COUNT = THREAD_COUNT;
    private static final long SURPLUS_THREAD_LIFE = 30L;

    public DefaultPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        // With 8 processors, 9 tasks run and 64 wait in the queue; a 74th concurrent task goes to
        // this handler and is silently discarded.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                // 被拒绝的任务直接丢弃
            }
        });
    }

    public static DefaultPoolExecutor getInstance() {
        if (instance == null) {
            synchronized (DefaultPoolExecutor.class) {
                if (instance == null) {
                    instance = new DefaultPoolExecutor(THREAD_COUNT, MAX_THREAD_COUNT, SURPLUS_THREAD_LIFE, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(64), new DefaultThreadFactory());
                }
            }
        }
        return instance;
    }
}
