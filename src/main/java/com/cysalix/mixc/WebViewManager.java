/*
 * Process-wide singleton that builds a new CustomWebView on each request and keeps a running count
 * of pages reported through onPageLoaded.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.melretec.basecommonlib.web.CustomWebView;

/**
 * Creates the web views of the H5 pages and counts the pages loaded in them.
 */
public class WebViewManager {

    private static volatile WebViewManager instance;

    private int loadedPageCount;

    public static WebViewManager getInstance() {
        // Double-checked locking: because the field is volatile, the unlocked first check sees
        // only a fully built instance, and the second check inside the lock stops two threads from
        // each creating one.
        if (instance == null) {
            synchronized (WebViewManager.class) {
                if (instance == null) {
                    instance = new WebViewManager();
                }
            }
        }
        return instance;
    }

    public CustomWebView createWebView(Context context) {
        return new CustomWebView(context);
    }

    public void onPageLoaded() {
        loadedPageCount++;
    }

    public int getLoadedPageCount() {
        return loadedPageCount;
    }
}
