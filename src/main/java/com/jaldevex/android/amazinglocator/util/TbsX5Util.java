/*
 * Prepares the X5 web core through QbSdk and reports the outcome through one InitCallback. init
 * reports success at once when the core can already be loaded; otherwise it installs a TbsListener
 * and starts environment init. When environment init finishes without the core loaded, a download
 * is started if one is needed, and the result then arrives from onInstallFinish instead of from
 * the init callback.
 */
package com.jaldevex.android.amazinglocator.util;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;

public class TbsX5Util {
    public interface InitCallback {
        void onFinish(boolean ok, String message);
    }

    private static boolean hasLoadX5(Context context) {
        return QbSdk.canLoadX5(context);
    }

    public static void init(Context context, InitCallback callback) {
        // Called before the load check below, so it takes effect whether or not init returns
        // early.
        QbSdk.setNeedInitX5FirstTime(true);

        if (hasLoadX5(context)) {
            callback.onFinish(true, "");
            return;
        }

        // This listener logs, and an install finishing reports its outcome through the InitCallback.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.d("mytag", "onDownloadFinish");
            }

            @Override
            public void onInstallFinish(int i) {
                //安装完成，i==200
                if (i == 200) {
                    Log.d("mytag", "install x5 success, wait init core callback");
                    callback.onFinish(true, "");
                } else {
                    callback.onFinish(false, "failed to install x5, please retry");
                }
            }

            @Override
            public void onDownloadProgress(int i) {
            }
        });

        initX5Environment(context, callback);
    }

    private static void initX5Environment(Context context, InitCallback callback) {
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean x5Loaded) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功，否则尝试下载x5内核
                Log.d("mytag", "onViewInitFinished=" + x5Loaded);
                if (x5Loaded) {
                    callback.onFinish(true, "");
                } else {
                    Log.d("mytag", "onViewInitFinished=false, try to download");

                    // When a download is needed but one is already running, nothing is started and
                    // no callback fires here; the outcome is left to onInstallFinish. Failure is
                    // reported here only when no download is needed.
                    if (TbsDownloader.needDownload(context, TbsDownloader.DOWNLOAD_OVERSEA_TBS)) {
                        if (!TbsDownloader.isDownloading()) {
                            TbsDownloader.startDownload(context);
                        }
                    } else {
                        Log.d("mytag", "failed to download x5");
                        callback.onFinish(false, "failed to download x5, please retry");
                    }
                }
            }

            @Override
            public void onCoreInitFinished() {
                Log.d("mytag", "onCoreInitFinished");
            }
        });
    }
}
