/*
 * Supplies app-level resources to a lower library through IUpperResourceManager, each method
 * forwarding to an app helper: the launcher icon, signed or common request parameters from
 * ParamsBuilder, the push event handler, service lookup and page navigation through ARouter, the
 * stored mall number from BasePrefs, a WWAPI installation check, and event tracking via
 * StatisticsHelper. It holds no fields, so each call delegates afresh.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.content.Context;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.manager.IPushEventListener;
import com.cysalix.lib.manager.IUpperResourceManager;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 实现IUpperResourceManager接口，把上层的资源通过该代理提供给底层库使用。
 */
public class UpperResourceManagerImpl implements IUpperResourceManager {

    /**
     * 获取到 APP 中logo的资源Id
     *
     * @return
     */
    @Override
    public int requestAppLogoResource() {
        return com.melretec.basecommonlib.R.drawable.ic_launcher;
    }

    /**
     * 返回的是包含指定参数的map集合
     *
     * @param params 业务参数
     * @return 返回包含基本参数的map
     */
    @Override
    public Map<String, String> getBaseParams(String protocolName, Map<String, String> params) {
        // The protocol name is passed along with the business parameters so ParamsBuilder can sign
        // them together.
        return ParamsBuilder.buildSignedStringParams(protocolName, params);
    }

    /**
     * 返回的是包含简单参数的集合
     *
     * @return 返回包含基本参数的map
     */
    @Override
    public Map<String, String> getBaseParams() {
        return ParamsBuilder.fillCommonParams(false);
    }

    /**
     * 获取推送处理的事件业务
     *
     * @return
     */
    @Override
    public IPushEventListener getPushEventListener() {
        return PushEventHandler.getInstance();
    }

    /**
     * 按名称查找对外提供的服务
     *
     * @return
     */
    @Override
    public Object findServiceByName(String name) {
        // Returns Object; callers must cast to the service type they expect.
        return ARouter.newInstance().findServiceByName(name);
    }

    /**
     * 按url进行跳转
     *
     * @param context
     */
    @Override
    public void gotoPage(Context context, String url, String reportType) {
        // reportType is forwarded, and the last argument is passed as null.
        PublicMethod.onCustomClick(context, url, reportType, null);
    }

    /**
     * 跳转到登录页面的方法
     */
    @Override
    public void goToLogin() {
        ARouter.newInstance().build("/user/login").navigation();
    }

    /**
     * 清除用户信息
     */
    @Override
    public void clearUserInfo() {
        // Looks up the service registered as userInfo and casts it; the clearing itself happens in
        // that service.
        IUserInfoService userInfoService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
        userInfoService.clearUserInfo();
    }

    /**
     * 跳转到webview
     *
     * @param url
     */
    @Override
    public void gotoWebView(String url) {
        ToastHelper.show(url);
    }

    /**
     * 获取到存储的mallNo
     *
     * @return
     */
    @Override
    public String getMallNo() {
        // Returns an empty string when no mallNo has been stored.
        return BasePrefs.getString(BaseLibApplication.getInstance().getApplicationContext(), "mallNo", "");
    }

    /**
     * 切换商场
     *
     * @param mallNo
     */
    @Override
    public void switchMall(Activity activity, String mallNo) {
        ((MallService) ARouter.newInstance().findServiceByName("mallService")).switchMall(mallNo);
    }

    /**
     * 跳转到具体页面中
     *
     * @param go_to_path
     * @return
     */
    @Override
    public void navigateToPage(String go_to_path) {
        // The path is used as the route itself, so it must match a registered route.
        ARouter.newInstance().build(go_to_path).navigation();
    }

    /**
     * 企业微信是否已安装
     *
     * @return
     */
    @Override
    public boolean isWxWorkAvailable() {
        // A new WWAPI instance is created on every call, bound to the application object.
        IWWAPI iwwapi = WWAPIFactory.createWWAPI(BaseLibApplication.getInstance());
        return iwwapi.isWWAppInstalled();

    }

    /**
     * 获取会员卡等级名称
     * @param level
     * @return
     */
    @Override
    public String getCardLevelName(String level) {
        // Same mallService lookup as mall switching; the level-to-name mapping lives in that
        // service.
        return ((MallService) ARouter.newInstance().findServiceByName("mallService")).getCardLevelName(level);
    }

    /**
     * 埋点事件
     * @param event_name
     * @param params
     */
    @Override
    public void trackAnalysisEvent(String event_name, HashMap<String, Object> params) {
        // Event name and parameters go to StatisticsHelper unchanged.
        StatisticsHelper.trackEventMap(event_name, params);
    }

    /**
     * 点击事件埋点
     *
     * @param mContext
     * @param eventId
     * @param attributes
     */
    @Override
    public void onClickEvent(Context mContext, String eventId, HashMap<String, String> attributes) {
        // Context, event id and attributes go to StatisticsHelper unchanged.
        StatisticsHelper.onClickEvent(mContext, eventId, attributes);
    }
}
