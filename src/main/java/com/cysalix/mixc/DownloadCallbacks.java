/*
 * Static helpers that forward download events to an OnDownloadListener; only notifySuccess reaches
 * the listener, calling onDownloadSuccess with the file regardless of fromCache, while the
 * failure, start and progress helpers have empty bodies.
 */
package com.cysalix.mixc;

import com.zenvono.library.http.lib.listener.OnDownloadListener;

import java.io.File;

public final class DownloadCallbacks {

    public static void notifySuccess(OnDownloadListener listener, File file, boolean fromCache) {
        listener.onDownloadSuccess(file);
    }

    public static void notifyFailure(OnDownloadListener listener, File file) {
    }

    public static void notifyStart(OnDownloadListener listener, File file) {
    }

    public static void notifyProgress(OnDownloadListener listener, File file, long currentSize, long totalSize) {
    }

}
