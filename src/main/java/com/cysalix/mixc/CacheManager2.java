/*
 * Creates the media cache folders and drops Fresco's memory image cache, reached through a lazily
 * created singleton.
 */
package com.cysalix.mixc;

import com.cysalix.lib.thread.ThreadPoolUtil;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;

/**
 * 媒体与图片缓存：启动时建好缓存目录，登录状态刷新时清掉图片内存缓存
 */
public class CacheManager2 {
    /**
     * The field is volatile so that the double-checked locking in getInstance hands other threads
     * a fully built instance.
     */
    private static volatile CacheManager2 instance;

    public static CacheManager2 getInstance() {
        if (instance == null) {
            synchronized (CacheManager2.class) {
                if (instance == null) {
                    instance = new CacheManager2();
                }
            }
        }
        return instance;
    }

    /**
     * 在后台线程创建媒体缓存目录
     */
    public void init() {
        // The folders are created on the thread pool, so init returns before they exist and gives
        // no sign when they are done.
        ThreadPoolUtil.exec(() -> {
            new File(MediaConfig.VIDEO_AD_PATH).mkdirs();
            new File(MediaConfig.VIDEO_CACHE_PATH).mkdirs();
        });
    }

    /**
     * 清除图片内存缓存，页面按新的用户数据重新加载图片
     */
    public void refresh() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    }
}
