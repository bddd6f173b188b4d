/*
 * Warms the video cache. preload records each address once and hands the download to the shared
 * thread pool. fetch then asks for the leading bytes with a Range header and writes them to the
 * file VideoCache assigns to that address.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.cysalix.lib.thread.ThreadPoolUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the first part of a video (PRELOAD_BYTES) once per address into the app's VideoCache, so
 * that a page shown next finds it there; a failed fetch is simply dropped.
 */
public class VideoPreloader {
    private static final long PRELOAD_BYTES = 512 * 1024;
    private static VideoPreloader instance;
    private final VideoCache cache;
    private final Set<String> requested = new HashSet<>();
    private final OkHttpClient client = new OkHttpClient();

    private VideoPreloader(Context context) {
        cache = VideoCache.getInstance(context);
    }

    public static synchronized VideoPreloader getInstance(Context context) {
        if (instance == null) {
            instance = new VideoPreloader(context);
        }
        return instance;
    }

    public void preload(String url) {
        synchronized (requested) {
            // add returns false for an address already seen, so each address is fetched at most
            // once per process, whether or not its fetch worked.
            if (url == null || url.isEmpty() || !requested.add(url)) {
                return;
            }
        }
        ThreadPoolUtil.exec(() -> fetch(url));
    }

    private void fetch(String url) {
        File file = cache.fileOf(url);
        // Range ends are inclusive: 512 * 1024 = 524288 bytes, so the header reads bytes=0-524287.
        Request request = new Request.Builder().url(url).header("Range", "bytes=0-" + (PRELOAD_BYTES - 1)).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            file.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                int n;
                // The limit is checked before each read, so a longer body can leave less than one
                // 8192-byte buffer past 524288 bytes in the file.
                while (total < PRELOAD_BYTES && (n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    total += n;
                }
            }
        } catch (Exception e) {
            // Any failure deletes the file, so a partly written file is not left behind.
            file.delete();
        }
    }
}
