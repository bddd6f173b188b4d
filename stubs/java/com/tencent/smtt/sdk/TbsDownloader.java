// Stand-in for the X5 web core SDK's core downloader (com.tencent.tbs:tbssdk is served by no registry):
// the system WebView stands in for the core, so nothing is ever downloaded.
package com.tencent.smtt.sdk;

import android.content.Context;

public class TbsDownloader {
    public static final boolean DOWNLOAD_OVERSEA_TBS = false;

    public static boolean needDownload(Context context, boolean oversea) {
        return false;
    }

    public static boolean isDownloading() {
        return false;
    }

    public static void startDownload(Context context) {
    }
}
