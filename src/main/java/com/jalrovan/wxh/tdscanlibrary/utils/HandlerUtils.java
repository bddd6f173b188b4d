/*
 * Keeps one shared MyHandler in a static field. getHandler creates it on demand, and setHandler
 * swaps in another after clearing the old one. unInit removes all of the handler's pending
 * callbacks and messages before dropping it, so nothing posted earlier runs afterwards.
 */
package com.jalrovan.wxh.tdscanlibrary.utils;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class HandlerUtils {
    private static MyHandler mHandler;

    public abstract static class MyRunnable implements Runnable {
    }

    public static class MyHandler extends Handler {

        private WeakReference<Activity> mActivity;

        public MyHandler() {

        }

        public MyHandler(Activity activtiy) {
            // Holds the Activity weakly, so the handler does not stop it from being collected.
            mActivity = new WeakReference<Activity>(activtiy);
        }
    }

    public static MyHandler getHandler() {
        if (mHandler == null) {
            mHandler = new MyHandler();
        }
        return mHandler;
    }

    public static void setHandler(MyHandler handler) {
        unInit();
        mHandler = handler;
    }

    public static void unInit() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }
}
