/*
 * Opens the /webView/activity route through ARouter for a URL. Every public method goes through
 * webPage, which wraps the URL in a BannerModel under the key model, adds the caller's bundle when
 * one is given, and sets needTitle with hideNativeNavigation as its opposite. Some callers add
 * page_id or interceptor names before navigating.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.os.Bundle;

import com.melretec.api.launcher.ARouter;
import com.melretec.api.mode.RouterPostcard;
import com.melretec.basecommonlib.model.BannerModel;

/**
 * 打开 H5 页面（路由 /webView/activity）
 */
public class ToastHelper {

    public static final String WEB_VIEW_PATH = "/webView/activity";

    /**
     * 以 url 打开 H5 页面
     */
    public static void show(String url) {
        // Behaves the same as openWebUrl: the title is shown, no bundle is passed, and navigation
        // runs without a context.
        webPage(url, true, null).navigation();
    }

    public static void openWebUrl(String url) {
        webPage(url, true, null).navigation();
    }

    public static void openWeb(String url, boolean needTitle, Bundle bundle) {
        webPage(url, needTitle, bundle).navigation();
    }

    public static void openWebByPageId(String url, String pageId, boolean needTitle) {
        // page_id is added on top of the common extras built by webPage.
        webPage(url, needTitle, null).withString("page_id", pageId).navigation();
    }

    /**
     * 打开 H5 页面，pageId 为统计用的页面编号
     */
    public static void openUrl(String url, String pageId) {
        openWebByPageId(url, pageId, true);
    }

    /**
     * 经拦截器（如 login）后打开 H5 页面
     */
    public static void openWebWithLogin(Context context, String url, boolean needTitle, Bundle bundle, String interceptor) {
        // Only this method and the one below pass a context to navigation and name interceptors
        // for the router.
        webPage(url, needTitle, bundle).setInterceptorNames(interceptor).navigation(context);
    }

    public static void openWebWithLoginByPageId(Context context, String url, boolean needTitle, String pageId, String interceptor) {
        webPage(url, needTitle, null).withString("page_id", pageId).setInterceptorNames(interceptor).navigation(context);
    }

    private static RouterPostcard webPage(String url, boolean needTitle, Bundle bundle) {
        BannerModel bannerModel = new BannerModel(url);
        RouterPostcard postcard = ARouter.newInstance().build(WEB_VIEW_PATH);
        // A null bundle is skipped; only the model and the two flags are then sent.
        if (bundle != null) {
            postcard.withBundle(bundle);
        }
        return postcard.withSerializable("model", bannerModel)
                .withBoolean("needTitle", needTitle)
                .withBoolean("hideNativeNavigation", !needTitle);
    }
}
