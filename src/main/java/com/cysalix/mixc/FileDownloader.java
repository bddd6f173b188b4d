/*
 * Downloads a URL into dir/fileName on OkHttp's background threads and reports failure, percentage
 * progress and the saved absolute path through a DownloadCallback. One shared instance owns a
 * single client and a map from URL to its in-flight Call, guarded by locking on the map. download
 * registers the call, and both OkHttp callbacks drop it before reporting. cancel takes it out and
 * cancels it, which makes OkHttp end the call through onFailure and so onFail.
 */
package com.cysalix.mixc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：把 url 存为 dir/fileName，回调在下载线程上
 */
public class FileDownloader {

    public interface DownloadCallback {
        void onFail();

        /** progress 0..100 */
        void onProgress(int progress);

        void onSuccess(String filePath);
    }

    /**
     * Volatile so that the double-checked lazy creation in getInstance publishes a fully built
     * object to other threads.
     */
    private static volatile FileDownloader instance;

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Keyed by URL, so a second download of the same URL replaces the first entry; every access
     * locks on the map itself.
     */
    private final Map<String, Call> calls = new HashMap<>();

    public static FileDownloader getInstance() {
        if (instance == null) {
            synchronized (FileDownloader.class) {
                if (instance == null) {
                    instance = new FileDownloader();
                }
            }
        }
        return instance;
    }

    public void download(String url, String dir, String fileName, final DownloadCallback callback) {
        final File file = new File(dir, fileName);
        Call call = client.newCall(new Request.Builder().url(url).build());
        synchronized (calls) {
            calls.put(url, call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                remove(url);
                callback.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                remove(url);
                ResponseBody body = response.body();
                // A non-2xx status or a missing body counts as failure. The response is closed
                // here because the finally block below is never reached on this path.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    callback.onFail();
                    return;
                }
                long total = body.contentLength();
                long read = 0;
                byte[] buffer = new byte[8192];
                // FileOutputStream truncates an existing file at this path. Try-with-resources
                // closes both streams before the finally block closes the response.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        read += n;
                        // contentLength is -1 when the size is unknown, and then no progress is
                        // reported. Otherwise progress is read*100/total in long arithmetic, so
                        // 250 of 1000 bytes gives 25.
                        if (total > 0) {
                            callback.onProgress((int) (read * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    callback.onFail();
                    return;
                } finally {
                    // Runs on both the success and the IOException paths; onSuccess is called only
                    // after the loop ends and the streams are closed.
                    response.close();
                }
                callback.onSuccess(file.getAbsolutePath());
            }
        });
    }

    public void cancel(String url) {
        Call call = remove(url);
        if (call != null) {
            call.cancel();
        }
    }

    private Call remove(String url) {
        synchronized (calls) {
            return calls.remove(url);
        }
    }
}
