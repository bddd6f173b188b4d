/*
 * Rejected clicks leave lastClickTime unchanged, so with 500 ms, clicks 400 and 600 ms after an
 * allowed one return true, then false.
 */
package com.cysalix.mixc;

/**
 * 防重复点击：距上次被放行不足 intervalMs 毫秒的点击算作快速点击
 */
public class FastClickChecker {

    private long lastClickTime = 0;

    public synchronized boolean isFastClick(long intervalMs) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
