/*
 * Manages the app cache directory: it creates the image subdirectory, measures the whole cache
 * directory for display and clears it together with Fresco's memory cache. The static methods work
 * on the cache directory of the BaseLibApplication instance. clear is an instance method reached
 * through the eager singleton. clearCache deletes the files first and then drops the memory
 * caches, so pages load their images again.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.cysalix.lib.BaseLibApplication;

import java.io.File;

/**
 * 应用缓存目录
 */
public class CacheManager {

    public static final String IMAGE_DIR_NAME = "image";

    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * 清掉图片内存缓存，页面重新加载图片
     */
    public void clear() {
        // The image pipeline can only be reached once Fresco has been initialised, hence the
        // check.
        if (com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().clearMemoryCaches();
        }
    }

    /**
     * 建好缓存目录
     */
    public static void init() {
        getImageDir();
    }

    /**
     * 图片缓存目录
     */
    public static File getImageDir() {
        // The directory is created on demand, so callers get a path under the cache directory
        // without preparing it first.
        File dir = new File(BaseLibApplication.getInstance().getCacheDir(), IMAGE_DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 缓存目录下名为 dirName 的目录路径
     */
    public static String getCacheDirPath(Context context, String dirName) {
        File dir = new File(context.getCacheDir(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 删除目录下的全部内容（目录本身保留）
     */
    public static void deleteDir(File dir) {
        // listFiles gives null when dir is not a directory or cannot be read, and then nothing is
        // deleted.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // The subdirectory is emptied first because File.delete removes only empty
                // directories.
                deleteDir(file);
            }
            file.delete();
        }
    }

    /**
     * 缓存目录的大小，如 "1.5MB"
     */
    public static String getCacheSize() {
        return android.text.format.Formatter.formatFileSize(BaseLibApplication.getInstance(), sizeOf(BaseLibApplication.getInstance().getCacheDir()));
    }

    public static long sizeOf(File file) {
        File[] files = file.listFiles();
        // A plain file counts its own length, while a directory counts only the sum of its
        // children. For example, a folder holding files of 100 and 50 bytes gives 150.
        long size = files == null ? file.length() : 0;
        for (int i = 0; files != null && i < files.length; i++) {
            size += sizeOf(files[i]);
        }
        return size;
    }

    /**
     * 清除缓存目录与图片内存缓存
     */
    public static void clearCache() {
        deleteDir(BaseLibApplication.getInstance().getCacheDir());
        getInstance().clear();
    }

    /**
     * 目录不存在时创建
     */
    public static void makeDirs(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
