/*
 * Declares the operations library code calls on an implementation supplied elsewhere: app
 * resources and mall data, page and web navigation, login and user-info clearing, event tracking
 * and click reporting, and a push event listener. getPushEventListener is marked nullable, so
 * callers must handle a null result.
 */
package com.cysalix.lib.manager;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * 该接口一般放在主工程中，提供资源访问、方法调用、界面跳转工具类
 */
public interface IUpperResourceManager {
    int requestAppLogoResource();

    String getMallNo();

    void gotoPage(Context context, String param, String url);

    String getCardLevelName(String level);

    Map<String, String> getBaseParams();

    /**
     * Overload of getBaseParams that also takes an imei string and an extra map; how they are
     * combined is left to the implementation.
     */
    Map<String, String> getBaseParams(String imei, Map<String, String> nonParams);

    Object findServiceByName(String name);

    void navigateToPage(String pageCode);

    void gotoWebView(String url);

    void clearUserInfo();

    /**
     * 跳转到登录页
     */
    void goToLogin();

    void trackAnalysisEvent(String name, HashMap<String, Object> params);

    void switchMall(Activity activity,
                    String mallNo);

    /**
     * 点击事件上报
     *
     * @param context
     * @param eventId 点击事件ID
     *                 @param extra 上报点击事件参数
     */
    void onClickEvent(Context context,String eventId, HashMap<String, String> extra);

    boolean isWxWorkAvailable();

    /**
     * 推送事件监听
     * @return
     */
    @Nullable
    IPushEventListener getPushEventListener();
}
