/*
 * Callbacks that a package download reports through: its start, its progress with a total, the
 * finished file, or an error.
 */
package com.melretec.basecommonlib.utils.appupgrade;

import java.io.File;

/**
 * 安装包下载的进度回调（在主线程调用）
 */
public interface FileDownloadListener {

    void onStart();

    void onProgress(int progress, long total);

    void onSuccess(File file);

    void onError(Throwable throwable);
}
