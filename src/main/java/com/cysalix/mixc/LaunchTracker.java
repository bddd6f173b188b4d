/*
 * Records the wall-clock time, in epoch milliseconds, when startup initialization finished.
 */
package com.cysalix.mixc;

/**
 * 启动耗时记录
 */
public class LaunchTracker {

    /** 启动初始化完成的时间，未完成时为 0 */
    public static long initFinishedTime;

    public static void onInitFinished() {
        initFinishedTime = System.currentTimeMillis();
    }
}
