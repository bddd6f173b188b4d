/*
 * Static wrapper around AnalysysAgent, plus a registry of web views. bind/attach add a view and
 * unbind/detach remove it; isBound checks membership. init and configure pass the Context straight
 * to the agent, while the track calls always use the application instance. The analysis id is kept
 * in BasePrefs.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.webkit.WebView;

import com.analysys.AnalysysAgent;
import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.BasePrefs;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Analytics helper. H5 pages whose web view is bound report their events through the app
 * (the user agent carries "AnalysysAgent/Hybrid").
 */
public final class AnalysisHelper {

    /**
     * Built on a WeakHashMap, so the set holds no strong reference and a bound WebView can still
     * be garbage collected, after which it drops out on its own.
     */
    private static final Set<WebView> BOUND_WEB_VIEWS = Collections.newSetFromMap(new WeakHashMap<>());

    private AnalysisHelper() {
    }

    public static void bindWebView(WebView webView) {
        if (webView != null) {
            BOUND_WEB_VIEWS.add(webView);
        }
    }

    public static void unbindWebView(WebView webView) {
        // Removing a view that was never bound, or null, just returns false and changes nothing.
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

    /**
     * 首次初始化
     */
    public static void init(Context context) {
        AnalysysAgent.init(context);
    }

    /**
     * 二次配置：注册每个事件都带的公共属性
     */
    public static void configure(Context context, Map<String, Object> properties) {
        AnalysysAgent.registerSuperProperties(context, properties);
    }

    /**
     * 事件名为 eventName，类型与参数（字符串）作为事件属性
     */
    public static void logEvent(String eventType, String eventName, String mapStr) {
        // For example, logEvent("click", "btn_buy", s) tracks event btn_buy with properties
        // event_type=click and params=s, with s passed unchanged as a string.
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("event_type", eventType);
        properties.put("params", mapStr);
        AnalysysAgent.track(BaseLibApplication.getInstance(), eventName, properties);
    }

    public static void logEventMap(String eventName, HashMap<String, Object> properties) {
        AnalysysAgent.track(BaseLibApplication.getInstance(), eventName, properties);
    }

    /**
     * Keeps the member id the statistics are marked with after a login.
     */
    public static void saveAnalysisId(Context context, String id) {
        // Stored under UserInfoKeys.ANALYSIS_ID; getAnalysisId reads the same key and returns an
        // empty string when nothing was saved.
        BasePrefs.saveString(context, UserInfoKeys.ANALYSIS_ID, id);
    }

    public static void setUserId(Context context, String id) {
        saveAnalysisId(context, id);
    }

    public static String getAnalysisId() {
        return BasePrefs.getString(BaseLibApplication.getInstance(), UserInfoKeys.ANALYSIS_ID, "");
    }
}
