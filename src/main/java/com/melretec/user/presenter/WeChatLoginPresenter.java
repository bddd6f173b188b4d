/*
 * Runs login through WeChat for a ThirdPartyLoginListener view. A successful WeChat auth event
 * passes its code to requestWeChatLogin, which posts it to the gateway. Each request is tagged
 * with a TYPE_ constant, and onSuccess and onFail branch on that tag. An auth reply with
 * STATUS_BIND_REQUIRED goes to handleBindRequired; any other auth reply, and every bind-phone
 * reply, goes to handleLoginSuccess. Binding a phone is a separate step: setLoginInfo must come
 * first, then bindPhone or bindPhoneWithNation fills in the number and code and calls
 * loginAndBindPhone. State shared across these calls is held in wxCode, loginInfo, callback,
 * useCustomCallback and loginReminder.
 */
package com.melretec.user.presenter;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.constant.WxConstant;
import com.cysalix.lib.event.WeChatEvent;
import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.service.IPushService;
import com.cysalix.lib.utils.StringUtil;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.EventTracker;
import retrofit2.Response;
import retrofit2.Call;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ThirdPartyLoginListener;
import com.cysalix.mixc.WeChatManagerService;
import com.cysalix.mixc.AppUtils;
import com.cysalix.mixc.AnalysisHelper;
import com.cysalix.mixc.UserInfoStorage;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.wechat.WeChatLoginInfo;
import com.melretec.user.model.UserBindThirdPlatformModel;
import com.melretec.user.model.WeChatLoginAuthModel;
import com.melretec.user.restful.RegAndLoginRestful;

import java.util.HashMap;

/**
 * 微信登录Presenter.
 */
public class WeChatLoginPresenter extends BasePresenter<ThirdPartyLoginListener> {

    /**
     * Request-type tags given to BaseCallback and handed back to onSuccess and onFail. TYPE_UNBIND
     * is also the value of defaultLoginType.
     */
    public static final int TYPE_UNBIND = 1;
    public static final int TYPE_BIND_PHONE = 2;
    public static final int TYPE_WECHAT_AUTH = 3;
    public static final int TYPE_BIND_STATUS = 4;

    /**
     * When true and callback is set, handleBindRequired gives the bind info to callback instead of
     * opening the phone-binding page.
     */
    public boolean useCustomCallback = false;
    public final int defaultLoginType = TYPE_UNBIND;

    /** 微信登录需要绑定手机号时的回调接口. */
    public interface WeChatLoginCallback {
        void onLoginInfoReady(WeChatLoginInfo info);
    }

    /** 回调. */
    public WeChatLoginCallback callback;
    /** 是否是登录提醒引起的登录. */
    public boolean loginReminder = false;
    /** 微信Code. */
    public String wxCode;
    /** 登录信息. */
    public WeChatLoginInfo loginInfo;
    /**
     * Status in the WeChatLoginAuthModel reply meaning the WeChat account still needs a phone
     * number; onSuccess sends such replies to handleBindRequired instead of logging in.
     */
    public static final int STATUS_BIND_REQUIRED = 30115;

    public WeChatLoginPresenter(ThirdPartyLoginListener thirdPartyLoginListener) {
        super(thirdPartyLoginListener);
    }

    /**
     * Because defaultLoginType is final and equals TYPE_UNBIND, this returns true only for 1.
     */
    public boolean isTypeUnbind(int type) {
        return type == defaultLoginType;
    }

    /**
     * 判断微信是否可用.
     */
    public boolean isWeChatAvailable() {
        return AppUtils.isWechatInstalled(BaseLibApplication.getInstance());
    }

    // 处理登录成功的通用逻辑
    private void handleLoginSuccess(int requestType, UserInfoResultData userInfo) {
        // A null user is reported through onLoginFail, so nothing is stored and no login result is
        // tracked.
        if (userInfo == null) {
            getBaseView().onLoginFail("用户信息异常");
            return;
        }

        // The user info is saved and the push alias posted before the view hears onLoginSuccess;
        // the analytics user id and the success event come after it.
        UserInfoStorage.saveUserInfo(BaseCommonLibApplication.getApp(), userInfo);
        pushAliasAuth();
        getBaseView().onLoginSuccess(); // 登录成功回调

        AnalysisHelper.setUserId(BaseCommonLibApplication.getApp(), userInfo.getId());
        reportLoginResult(true);
    }

    // 处理需要绑定手机号的逻辑
    private void handleBindRequired(WeChatLoginAuthModel wehcatLoginAuthModel) {
        // This local object is not stored in the loginInfo field, so bindPhone does nothing until
        // it is passed back through setLoginInfo.
        WeChatLoginInfo loginInfo = new WeChatLoginInfo();
        loginInfo.setCode(wxCode);
        loginInfo.setAccessCode(wehcatLoginAuthModel.getAccessToken());

        // With both the flag and a callback present, the callback receives the info; otherwise,
        // including a null callback, the bind page is opened.
        if (useCustomCallback && callback != null) {
            callback.onLoginInfoReady(loginInfo);
        } else {
            RouterNavigator.openPhoneBindThirdPlatform(loginInfo);
        }
    }

    // 处理微信授权结果事件
    public void onWeChatEvent(WeChatEvent event) {
        // Only type 1 events with error code 0 start a server login; any other event is dropped
        // without telling the view.
        if (event != null && event.getType() == 1 && event.getResp().getErrCode() == 0) {
            requestWeChatLogin(event.getResp().getCode());
        }
    }

    // 推送别名验证
    private void pushAliasAuth() {
        // The push service is looked up by name each time, and the cast requires that service to
        // implement IPushService.
        IPushService pushService = (IPushService) ARouter.newInstance().findServiceByName("pushService");
        pushService.postAliasAuth();
    }

    /**
     * 使用微信授权码登录.
     */
    public void requestWeChatLogin(String code) {
        HashMap<String, Object> params = new HashMap<>();

        // An empty or null code shows a toast and returns before wxCode changes or any request is
        // sent.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.toast(BaseCommonLibApplication.getApp(), "获取微信授权失败");
            return;
        }
        // The code is kept so that a bind-required reply can put it into the WeChatLoginInfo built
        // by handleBindRequired.
        wxCode = code;
        params.put("code", code);
        params.put("appid", WxConstant.WX_API_ID);
        params.put("thirdPartyPlatform", "微信授权登录");
        // srcAppId is sent only when the app reports a non-empty third app id.
        if (!TextUtils.isEmpty(BaseCommonLibApplication.getApp().getThirdAppId())) {
            params.put("srcAppId", BaseCommonLibApplication.getApp().getThirdAppId());
        }
        RegAndLoginRestful loginRestful = createApi(RegAndLoginRestful.class);
        // The reply arrives in onSuccess or onFail tagged TYPE_WECHAT_AUTH.
        loginRestful.loginByWeChatAuth(ApiRequestParams.buildRequestParams("mixc.app.member.loginByWeChatAuthCode", params)).enqueue(new BaseCallback(
                TYPE_WECHAT_AUTH, this));
    }

    /**
     * 使用手机号登录并绑定微信帐号.
     */
    public void loginAndBindPhone(WeChatLoginInfo info) {
        HashMap<String, Object> params = new HashMap<>();

        // A null info shows a toast and sends nothing.
        if (info == null) {
            ToastUtils.toast(BaseCommonLibApplication.getApp(), "注册信息异常");
            return;
        }

        params.put("mobile", info.getMobile());
        params.put("code", info.getCode());
        params.put("appid", info.getAppid());
        params.put("accessCode", info.getAccessCode());
        params.put("type", info.getType());
        params.put("thirdPartyPlatform", info.getThirdPartyPlatform());
        params.put("nationalCode", StringUtil.null2Length0(info.getNationCode()));

        // 添加网关注册参数
        PublicMethod.addRegisterParamsByGateway(params);
        RegAndLoginRestful registerAndLoginRestful = createApi(RegAndLoginRestful.class);
        // The reply is tagged TYPE_BIND_PHONE, and onSuccess casts it to UserInfoResultData for
        // handleLoginSuccess.
        registerAndLoginRestful.loginByWeChatAndBindPhone(ApiRequestParams.buildRequestParams(
                "mixc.app.member.loginByAccessCodeAndMobile",
                params)).enqueue(new BaseCallback<>(TYPE_BIND_PHONE, this));
    }

    /**
     * 解绑微信授权登录.
     */
    public void unbindWeChat() {
        HashMap<String, Object> params = new HashMap<>();

        RegAndLoginRestful loginRestful = createApi(RegAndLoginRestful.class);
        // Unbinding uses its own callback, so its reply does not pass through the presenter's
        // onSuccess. A body with code 0 counts as success, and anything else goes to
        // MixcBaseCallback's normal handling.
        loginRestful.loginByWeChatUnBindPhone(ApiRequestParams.buildRequestParams("mixc.wx.user.unboundByMallCodeUserId", params)).enqueue(
                new MixcBaseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        getBaseView().onUnbindSuccess();
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int code, String msg) {
                        getBaseView().loadDataFail(msg);
                    }

                    @Override
                    public void onResponse(Call<BaseLibResultData<String>> call, Response<BaseLibResultData<String>> response) {
                        if (response.body() != null && response.body().getCode() == 0) {
                            onSuccess(response.body().getData());
                        } else {
                            super.onResponse(call, response);
                        }
                    }
                });
    }
/**
     * 设置是否使用自定义回调而非直接跳转绑定页面.
     */
    public void setUseCustomCallback(boolean useCustomCallback) {
        this.useCustomCallback = useCustomCallback;
    }

    public void setCallback(WeChatLoginCallback callback) {
        this.callback = callback;
    }

    public void setLoginReminder(boolean loginReminder) {
        this.loginReminder = loginReminder;
    }

    /**
     * 设置登录信息.
     */
    public void setLoginInfo(WeChatLoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    /**
     * 上报登录结果.
     * @param result true-登录成功，false-登录失败
     */
    public void reportLoginResult(boolean result) {
        // is_login_reminder reads the current flag, so setLoginReminder has to be called before
        // the login completes for the event to carry the right value.
        HashMap<String, Object> params = new HashMap<>();
        params.put("is_success", result);
        params.put("login_method", "微信登录");
        params.put("is_login_reminder", loginReminder);
        EventTracker.trackEventMap("login_in", params);
    }

    @Override
    public void onFail(int requestType, RestfulResultCallback.ErrorType errorType, int code, String msg) {
        // Only a failed WeChat auth request reaches onLoginFail; failed bind-phone and bind-status
        // requests go to loadDataFail.
        if (requestType == TYPE_WECHAT_AUTH) {
            getBaseView().onLoginFail(msg);
        } else {
            getBaseView().loadDataFail(msg);
        }
    }

    @Override
    public void onSuccess(int requestType, BaseRestfulResultData data) {
        // Dispatch by tag. The auth reply is cast to WeChatLoginAuthModel, and its status decides
        // whether to bind a phone or finish the login.
        if (requestType == TYPE_WECHAT_AUTH) {
            WeChatLoginAuthModel wechatModel = (WeChatLoginAuthModel) data;
            if (wechatModel.getStatus() == STATUS_BIND_REQUIRED) {
                handleBindRequired(wechatModel);
            } else {
                handleLoginSuccess(requestType, wechatModel.getUserInfo());
            }
        } else if (requestType == TYPE_BIND_PHONE) {
            handleLoginSuccess(requestType, (UserInfoResultData) data);
        } else if (requestType == TYPE_BIND_STATUS) {
            getBaseView().onBindStateResult((UserBindThirdPlatformModel) data);
        } else if (requestType == TYPE_UNBIND) {
            getBaseView().onUnbindSuccess();
        }
    }

    /**
     * 绑定手机号.
     */
    public void bindPhone(String firstPhone, String code) {
        // With no loginInfo set, the call returns silently.
        if (loginInfo == null) {
            return;
        }
        loginInfo.setMobile(firstPhone);
        // The given code replaces the code already held in loginInfo before the request is built.
        loginInfo.setCode(code);
        loginAndBindPhone(loginInfo);
    }

    /**
     * 绑定手机号（含国家码）.
     */
    public void bindPhoneWithNation(String firstPhone, String code, String nationCode) {
        if (loginInfo == null) {
            return;
        }
        loginInfo.setMobile(firstPhone);
        loginInfo.setCode(code);
        loginInfo.setNationCode(nationCode);
        loginAndBindPhone(loginInfo);
    }

    /**
     * 获取第三方平台绑定状态.
     */
    public void fetchBindState() {
        HashMap<String, Object> params = new HashMap<>();

        RegAndLoginRestful registerAndLoginRestful = createApi(RegAndLoginRestful.class);
        registerAndLoginRestful.fetchUserStatusBindList(ApiRequestParams.buildRequestParams(
                "mixc.app.member.getBoundState",
                params)).enqueue(
                new BaseCallback<>(TYPE_BIND_STATUS, this));
    }

    /**
     * 启动微信授权.
     */
    public void startWeChatAuth() {
        // Gets the WeChat manager from ARouter and calls registerApp on it.
        getWeChatManager().registerApp("");
    }

    public WeChatLoginInfo getLoginInfo() {
        return loginInfo;
    }

    public WeChatManagerService getWeChatManager() {
        // Looked up by name on every call, not cached.
        return (WeChatManagerService) ARouter.newInstance().findServiceByName("IWeChatManagerService");
    }
}
