/*
 * A CountDownLatch whose cancel takes the count to zero and wakes every waiter, just as if each
 * interceptor had continued.
 */
package com.melretec.api.thread;

import java.util.concurrent.CountDownLatch;

/**
 * 拦截器链的计数锁：每个拦截器继续时减一；cancel 直接放开所有等待
 */
public class InterceptorCountDownLatch extends CountDownLatch {

    public InterceptorCountDownLatch(int count) {
        super(count);
    }

    public void cancel() {
        // Counts down one step at a time until zero; a latch already at zero is left as it is.
        while (getCount() > 0) {
            countDown();
        }
    }
}
