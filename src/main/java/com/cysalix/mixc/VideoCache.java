package com.cysalix.mixc;

import android.content.Context;

import java.io.File;

/**
 * The app's video cache: the folder video_preload of the app's cache, one file an address (what
 * VideoPreloader fetches ahead); removeCache drops an address's file.
 */
public class VideoCache {
    private static VideoCache instance;
    private final File folder;

    private VideoCache(Context context) {
        folder = new File(context.getApplicationContext().getCacheDir(), "video_preload");
    }

    public static synchronized VideoCache getInstance(Context context) {
        if (instance == null) {
            instance = new VideoCache(context);
        }
        return instance;
    }

    public File fileOf(String url) {
        return new File(folder, Integer.toHexString(url.hashCode()));
    }

    public void removeCache(String url) {
        fileOf(url).delete();
    }
}
