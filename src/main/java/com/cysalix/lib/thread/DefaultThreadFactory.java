/*
 * Thread factory that names threads by pool and thread sequence, places them in the security
 * manager's thread group or else the creating thread's group, and routes uncaught exceptions to
 * LogUtil instead of the default handler.
 */
package com.cysalix.lib.thread;

import com.cysalix.lib.utils.LogUtil;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 默认线程工厂：命名线程、非守护、普通优先级，未捕获异常写日志
 */
public class DefaultThreadFactory implements ThreadFactory {
    /**
     * Static, so every factory takes the next pool number: the first factory's prefix is
     * thread-pool-1-thread- and the second's is thread-pool-2-thread-.
     */
    private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);

    /**
     * Per factory, so thread numbers restart at 1 in each pool, giving thread-pool-1-thread-1,
     * thread-pool-1-thread-2 and so on.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final String namePrefix;

    public DefaultThreadFactory() {
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        namePrefix = "thread-pool-" + POOL_NUMBER.getAndIncrement() + "-thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
        // Stack size 0 lets the VM choose. A new thread inherits daemon status and priority from
        // the thread that creates it, which is why both are reset below.
        Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        if (t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(Thread.NORM_PRIORITY);
        }
        t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                // The handler only logs, and the thread that ran the task ends after the
                // exception.
                LogUtil.e("thread", "Running task appeared exception! Thread [" + thread.getName() + "], because [" + e.getMessage() + "]");
            }
        });
        return t;
    }
}
