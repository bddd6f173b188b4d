package com.cysalix.mixc;

import com.cysalix.lib.BaseLibApplication;

import java.io.File;

/**
 * 媒体文件的缓存目录（以分隔符结尾，文件名直接拼在后面）
 */
public class MediaConfig {
    /**
     * 视频播放缓存目录，每次加载开屏广告时清空
     */
    public static final String VIDEO_CACHE_PATH = BaseLibApplication.getInstance().getCacheDir().getAbsolutePath()
            + File.separator + "video_cache" + File.separator;
    /**
     * 开屏广告视频的保存目录
     */
    public static final String VIDEO_AD_PATH = BaseLibApplication.getInstance().getCacheDir().getAbsolutePath()
            + File.separator + "video_ad" + File.separator;
}
