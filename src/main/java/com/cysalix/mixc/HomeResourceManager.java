/*
 * Drops the shared HomeDataCache instance while holding that class's lock.
 */
package com.cysalix.mixc;

/**
 * 首页资源：首页销毁时释放预加载的首页缓存
 */
public class HomeResourceManager {

    public static void release() {
        synchronized (HomeDataCache.class) {
            HomeDataCache.instance = null;
        }
    }
}
