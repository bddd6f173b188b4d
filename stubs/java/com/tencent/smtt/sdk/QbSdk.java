// Stand-in for the X5 web core SDK's QbSdk (com.tencent.tbs:tbssdk is served by no registry): there is no
// X5 core to load, the system WebView (android.webkit) does its work, so the core counts as loaded.
package com.tencent.smtt.sdk;

import android.content.Context;

/** X5 core set-up: the system WebView is always there, so it loads at once. */
public class QbSdk {
    private static TbsListener tbsListener;

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }

    public static void setNeedInitX5FirstTime(boolean need) {
    }

    public static boolean canLoadX5(Context context) {
        return true;
    }

    public static void setTbsListener(TbsListener listener) {
        tbsListener = listener;
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        callback.onCoreInitFinished();
        callback.onViewInitFinished(true);
    }
}
