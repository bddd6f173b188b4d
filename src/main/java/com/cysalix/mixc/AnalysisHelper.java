package com.cysalix.mixc;

import android.webkit.WebView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Analytics helper. H5 pages whose web view is bound report their events through the app
 * (the user agent carries "AnalysysAgent/Hybrid").
 */
public final class AnalysisHelper {

    private static final Set<WebView> BOUND_WEB_VIEWS = Collections.newSetFromMap(new WeakHashMap<>());

    private AnalysisHelper() {
    }

    public static void bindWebView(WebView webView) {
        if (webView != null) {
            BOUND_WEB_VIEWS.add(webView);
        }
    }

    public static void unbindWebView(WebView webView) {
        BOUND_WEB_VIEWS.remove(webView);
    }

    public static void attachWebView(WebView webView) {
        bindWebView(webView);
    }

    public static void detachWebView(WebView webView) {
        unbindWebView(webView);
    }

    public static boolean isBound(WebView webView) {
        return BOUND_WEB_VIEWS.contains(webView);
    }
}
