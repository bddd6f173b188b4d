package com.melretec.mixcflutter.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.mixc.RouterNavigator;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.mixcflutter.activity.MixcFlutterActivity;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MixRouter {

    /**
     * Sign pages, keyed by URL without query; isSignPage only tests for a key.
     */
    public final static HashMap<String, String> SIGN_PAGE_URLS = new HashMap<String, String>() {
        {
            put("mixc://app/sign", "mixc://app/sign");
        }
    };

    public static boolean isSignPage(String url) {
        String replacedKey = url.split("\\?")[0];
        if (SIGN_PAGE_URLS.containsKey(replacedKey)) {
            return true;
        }
        return false;

    }

    //需要打开哪些Flutter页面，都在这里定义
    public final static HashMap<String, String> ROUTE_WHITELIST = new HashMap<String, String>() {
        {
            put("mixc://app/flutter/test", "mixc://app/flutter/test");
            put("mixc://app/flutter/sample", "mixc://app/flutter/sample");
            put("mixc://app/sell/list", "mixc://app/sell/list");
            put("mixc://app/sell/detail", "mixc://app/sell/detail");
            put("mixc://app/flutter/test/sun", "mixc://app/flutter/test/sun");
            put("mixc://app/flutter/test/qing", "mixc://app/flutter/test/qing");
            put("mixc://app/flutter/test/jun", "mixc://app/flutter/test/jun");
            put("mixc://app/flutter/testmvp", "mixc://app/flutter/testmvp");
            put("mixc://app/flutter/test/page", "mixc://app/flutter/test/page");
            put("mixc://app/flutter/test/yan", "mixc://app/flutter/test/yan");

            put("mixc://app/newUserGuide", "mixc://app/newUserGuide");
            put("mixc://app/newUserGuideSite", "mixc://app/newUserGuideSite");
            put("mixc://app/aboutMixc", "mixc://app/aboutMixc");
            put("mixc://app/lottery/record/list", "mixc://app/lottery/record/list");
            put("mixc://app/lottery/record/detail", "mixc://app/lottery/record/detail");
            put("mixc://app/timeScoreAccumulate/list", "mixc://app/timeScoreAccumulate/list");
            put("mixc://app/timeScoreAccumulate/detail", "mixc://app/timeScoreAccumulate/detail");
            put("mixc://app/mall/service", "mixc://app/mall/service");
            put("mixc://app/mall/service/detail", "mixc://app/mall/service/detail");
            put("mixc://app/membershipHome/list", "mixc://app/membershipHome/list");
            put("mixc://app/membershipHome/privilege", "mixc://app/membershipHome/privilege");
            put("mixc://app/mall/service/mallinfo", "mixc://app/mall/service/mallinfo");
            put("mixc://app/couponPackage", "mixc://app/couponPackage");
            put("mixc://app/fetchNetwork/List", "mixc://app/fetchNetwork/List");
            put("mixc://app/fetchNetwork/Detail", "mixc://app/fetchNetwork/Detail");
            put("mixc://app/createCard", "mixc://app/createCard");
            put("mixc://app/businessCooperation", "mixc://app/businessCooperation");

            put("mixc://app/pointRecord", "mixc://app/pointRecord");
            put("mixc://app/customerServiceCenter", "mixc://app/customerServiceCenter");
            put("mixc://app/cms/home", "mixc://app/cms/home");
            put("mixc://app/cms/StreamPage", "mixc://app/cms/StreamPage");

            put("mixc://app/parking/card/home", "mixc://app/parking/card/home");
            put("mixc://app/parking/card/list", "mixc://app/parking/card/list");
            put("mixc://app/parking/card/recharge", "mixc://app/parking/card/recharge");
            put("mixc://app/parking/card/recharge/records", "mixc://app/parking/card/recharge/records");
            put("mixc://app/parking/invoice/records", "mixc://app/parking/invoice/records");
            put("mixc://app/parking/invoice/detail", "mixc://app/parking/invoice/detail");
            put("mixc://app/invoice/apply", "mixc://app/invoice/apply");
            put("mixc://app/brand/promotion", "mixc://app/brand/promotion");
            put("mixc://app/search?searchWay=%1$s", "mixc://app/search?searchWay=%1$s");
            put("mixc://app/invoice/mine/records", "mixc://app/invoice/mine/records");
            put("mixc://app/centurioncard/rights", "mixc://app/centurioncard/rights");
            put("mixc://app/report?bizId=%1$s&bizType=%2$s&additionalInformation=%3$s", "mixc://app/report?bizId=%1$s&bizType=%2$s&additionalInformation=%3$s");
            put("mixc://app/shop/worthPurchase?shopId=%1$s&targetMallCode=%2$s", "mixc://app/shop/worthPurchase?shopId=%1$s&targetMallCode=%2$s");
        }
    };

    /**
     * 检查当前页面是否是 flutter页面
     */
    public static boolean isKnownRoute(String url) {
        String replacedKey = (url.split("\\?"))[0];
        if (!replacedKey.contains("mixc://app/")) {
            return false;
        }
        boolean finded = false;
        for (String key : ROUTE_WHITELIST.keySet()) {
            key = (key.split("\\?"))[0];
            if (key.equals(replacedKey)) {
                finded = true;
                break;
            }
        }
        return finded;
    }

    /**
     * @param context     context
     * @param srcUrl      原始url
     * @param url         切分去掉？后面的路径
     * @param param       map参数
     * @param requestCode startActivityForResult 的请求码
     */
    public static void openPage(Context context, String srcUrl, String url, Map<String, Object> param, int requestCode) {
        Log.i("openPageByUrl", srcUrl + "   " + url);
        try {
            // The whitelist check uses the full source URL. Only the path in url and the param map
            // are handed to the Flutter intent builder.
            if (isKnownRoute(srcUrl)) {
                FlutterBoostActivity.CachedEngineIntentBuilder builder = new FlutterBoostActivity.CachedEngineIntentBuilder(MixcFlutterActivity.class);
                Intent intent = builder
                        .url(url)
                        .urlParams(param)
                        .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                        .build(context);
                // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. Only
                // an Activity can call startActivityForResult, so requestCode has no effect for
                // other contexts.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            } else {
                StringBuffer urlBuff = new StringBuffer(srcUrl);
                if (param != null && param.size() > 0) {
                    if (srcUrl.contains("?"))
                        urlBuff.append("&");
                    else
                        urlBuff.append("?");
                    try {
                        Iterator iterator = param.entrySet().iterator();
                        // i counts the entries written, so '&' follows every entry but the last.
                        // Keys are cast to String, and values go through String.valueOf before
                        // UTF-8 encoding.
                        int i = 0;
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            i++;
                            urlBuff.append((String) entry.getKey()).append("=").append(URLEncoder.encode(String.valueOf(entry.getValue()), "utf-8"));
                            if (i != param.size()) {
                                urlBuff.append("&");
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                PublicMethod.onCustomClick(context, urlBuff.toString());
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 打开路由，支持跳转时传参
     *
     * @param context
     * @param url     可传参的路由 如："mixc://app/flutter/test?from=detail&id=10000919"
     * @param param   路由传递map的数据
     * @return url 为空时返回 false，否则返回 true
     */
    public static boolean openUrl(Context context, String url, Map<String, Object> param) {
        // Same as openUrlWithRequestCode with request code 0.
        return openUrlWithRequestCode(context, url, param, 0);
    }

    /**
     * Returns false only for a null or empty url and true in every other case, even when the login
     * page opens instead of the route. This method does not open the route after login.
     */
    public static boolean openUrlWithRequestCode(Context context, String url, Map<String, Object> param, int requestCode) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        LogUtil.e("flutter:" + url);
        // Whether login is needed is decided by the path alone, so query parameters never change
        // it.
        String urlKey = url.split("\\?")[0];
        if (PublicMethod.isRouterNeedLogin(urlKey)) {
            if (UserInfoModel.isLogin(context)) {
                openPage(context, url, urlKey, param, requestCode);
            } else {
                RouterNavigator.openLogin();
            }
            return true;
        }
        openPage(context, url, urlKey, param, requestCode);
        return true;
    }
}
