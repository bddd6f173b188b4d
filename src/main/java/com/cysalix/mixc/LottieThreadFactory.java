/*
 * Creates non-daemon, maximum-priority threads with numbered names. The thread group is chosen
 * once, at construction: the security manager's group if one is installed, otherwise the group of
 * the thread building the factory. POOL_NUMBER is shared by every instance and numbers factories,
 * while threadNumber numbers threads within one factory. So the second thread of the first factory
 * is named lottie-1-thread-2.
 */
package com.cysalix.mixc;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class LottieThreadFactory implements ThreadFactory {
    public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final ThreadGroup group;
    public final String namePrefix;

    public LottieThreadFactory() {
        SecurityManager sm = System.getSecurityManager();
        group = (sm != null) ? sm.getThreadGroup() : Thread.currentThread().getThreadGroup();
        namePrefix = "lottie-" + POOL_NUMBER.getAndIncrement() + "-thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
        // A stack size of 0 makes the JVM ignore the parameter and use its default stack size.
        Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
        t.setDaemon(false);
        t.setPriority(Thread.MAX_PRIORITY);
        return t;
    }
}
