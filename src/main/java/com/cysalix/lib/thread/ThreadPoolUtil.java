/*
 * Gives one entry point for running work off the main thread, on it, or after a delay. General
 * tasks go to an unbounded cached pool, CPU-bound tasks go to a small fixed pool, and ordered
 * events go to a single thread. Both pools are created lazily on first use with double-checked
 * locking on the class.
 */
package com.cysalix.lib.thread;

import android.os.Handler;
import android.os.Looper;

import com.cysalix.lib.utils.LogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolUtil {

    /**
     * 全局线程池
     */
    private static volatile ExecutorService sCachedThreadPool = null;

    /**
     * cpu计算密集型任务线程池
     */
    private static volatile ThreadPoolExecutor sCpuThreadPool = null;

    /**
     * 获取CPU核心数
     */
    private final static int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * 获取线程数
     */
    private final static int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 5));

    /**
     * 最大线程数
     */
    private final static int MAX_POOL_SIZE = CORE_POOL_SIZE;


    /**
     * Work posted through postMain, postMainDelayed or removeCallbacks is queued on the main
     * thread's message queue, whichever thread calls them.
     */
    private static final Handler handlerMain = new Handler(Looper.getMainLooper());

    /**
     * A single thread runs events one at a time, in the order they were submitted.
     */
    private static ScheduledExecutorService mSingleEventExecutor = Executors.newSingleThreadScheduledExecutor();

    /**
     * This scheduler only times delays; the delayed task itself runs in a pool, so a long task
     * does not hold up later timers.
     */
    private static ScheduledExecutorService mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();

    /**
     * cpu线程池中线程工厂
     */
    public static class CpuThreadFactory implements ThreadFactory {
        // 前缀
        private static final String PREFIX = "thread-cpupool-util";
        // 序号
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        // 线程组
        private final ThreadGroup group;
        // 线程名
        private final String namePrefix;

        public CpuThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = PREFIX + "-thread-";
        }

        /**
         * Threads are named thread-cpupool-util-thread-1, -2 and so on, from one counter per
         * factory. A new Thread inherits daemon status and priority from its creator, which is why
         * both are reset below.
         */
        @Override
        public Thread newThread(Runnable r) {
            // 创建线程
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            //确保非守护线程
            if (t.isDaemon()) {
                t.setDaemon(false);
            }

            //设置优先级
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }

            // Because execCpu uses execute rather than submit, an exception from a CPU task ends
            // its worker thread and reaches this handler, which only logs it.
            t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    LogUtil.e("thread", "Running task appeared exception! " + "Thread [" + t.getName() + "], because [" + e.getMessage() + "]");
                }
            });

            return t;
        }
    }

    /**
     * 在线程池中执行任务
     */
    public static void exec(final Runnable runnable) {
        ExecutorService service = getExecutorService();
        // submit() wraps the task, so an exception it throws is logged here before it is kept in
        // the discarded Future.
        service.submit(() -> {
            try {
                runnable.run();
            } catch (Throwable e) {
                LogUtil.e("thread", "Running task appeared exception! " + "Thread [" + Thread.currentThread().getName() + "], because [" + e.getMessage() + "]");
                throw e;
            }
        });
    }

    /**
     * 在线程池中执行任务
     */
    public static void execCpu(final Runnable runnable) {
        getCpuExecutorService().execute(runnable);
    }

    /**
     * 延时在线程池中执行任务
     */
    public static void execCpuDelay(final Runnable runnable, final long delayMillis) {
        mScheduledExecutorService.schedule(() -> getCpuExecutorService().execute(runnable), delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * 延时在线程池中执行任务
     */
    public static void execDelay(final Runnable runnable, final long delayMillis) {
        mScheduledExecutorService.schedule(() -> exec(runnable), delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * 获取线程池
     */
    public static ThreadPoolExecutor getCpuExecutorService() {
        if (sCpuThreadPool == null) {
            synchronized (ThreadPoolUtil.class) {
                if (sCpuThreadPool == null) {
                    // CORE_POOL_SIZE is max(2, min(CPU_COUNT - 1, 5)): 8 processors give 5 threads
                    // and 2 processors give 2. The unbounded deque makes extra tasks queue, so the
                    // pool never exceeds that size.
                    sCpuThreadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 5, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), new CpuThreadFactory());
                    // Lets even core threads exit after 5 seconds idle, so an unused pool holds no
                    // threads.
                    sCpuThreadPool.allowCoreThreadTimeOut(true);
                }
            }
        }
        return sCpuThreadPool;
    }

    /**
     * 获取线程池
     */
    public static ExecutorService getExecutorService() {
        if (null == sCachedThreadPool) {
            synchronized (ThreadPoolUtil.class) {
                if (sCachedThreadPool == null) {
                    // With no core threads and a SynchronousQueue, each task goes to an idle
                    // thread or to a newly started one, with no limit; idle threads end after 5
                    // seconds.
                    sCachedThreadPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                            5L, TimeUnit.SECONDS,
                            new SynchronousQueue<Runnable>(),
                            new DefaultThreadFactory());
                }
            }
        }
        return sCachedThreadPool;
    }


    // 加入主线程队列
    public static void postMain(Runnable runnable) {
        handlerMain.post(runnable);
    }

    /**
     * 在主线程延迟执行
     */
    public static void postMainDelayed(Runnable runnable, long delayMillis) {
        handlerMain.postDelayed(runnable, delayMillis);
    }

    /**
     * 移除主线程队列中的任务
     */
    public static void removeCallbacks(Runnable runnable) {
        handlerMain.removeCallbacks(runnable);
    }

    /**
     * 直接在当前线程执行
     */
    public static void runOnDBThread(final Runnable run) {
        if (null != run) {
            // Runs synchronously on the calling thread; a null task is ignored.
            run.run();
        }
    }

    public static void runOnEventThread(Runnable run) {
        if (run == null) {
            return;
        }
        // A zero delay queues the task behind earlier events on the single event thread.
        mSingleEventExecutor.schedule(run, 0, TimeUnit.SECONDS);
    }

    /**
     * 在主线程执行，已在主线程时直接执行
     */
    public static void runOnUiThread(Runnable run) {
        // On the main thread the task runs at once, before this method returns; on any other
        // thread it is posted and runs later.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            postMain(run);
        } else {
            run.run();
        }
    }
}
