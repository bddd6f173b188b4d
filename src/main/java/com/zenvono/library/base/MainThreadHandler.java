package com.zenvono.library.base;

import android.os.Handler;
import android.os.Looper;

/**
 * <p>
 * 说明：主线程Handler处理
 */
public interface MainThreadHandler {
    /**
     * Implicitly static and final: one Handler shared by all implementers, bound to the main
     * looper, so posted runnables run on the UI thread from any posting thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 获取Handler
     *
     * @return 获取Handler
     */
    Handler getHandler();

    /**
     * 更新主线程UI
     *
     * @param runnable 线程的run
     * @return 返回结果
     */
    boolean post(Runnable runnable);

    /**
     * 在某个时间段了执行
     *
     * @param runnable    线程的run
     * @param uptimeMills 到达的时间
     * @return 返回结果
     */
    boolean postAtTime(Runnable runnable, long uptimeMills);

    /**
     * 延期加载用户ui操作
     *
     * @param runnable     线程的run
     * @param delayMillils 延期的时间
     * @return 返回结果
     */
    boolean postDelayed(Runnable runnable, long delayMillils);

    /**
     * 移除所有的runnable消息
     */
    void removeCallbacks();

    /**
     * 移除runnable消息
     *
     * @param runnable runnable消息
     */
    void removeCallbacks(Runnable runnable);

}
