/*
 * Runs the password, verification-code and one-key login flows and reports results to a
 * LoginListener. Each login method first cancels any pending call through onDetach, builds its
 * parameters, stores the new call in loginCall and enqueues it with its login id as the request
 * id. onSuccess caches the user info, registers a push alias, notifies the view and saves the
 * analysis id. onFail maps two known error codes to special messages. Both outcomes send a
 * login_in tracking event, and setAgreementText makes parts of the agreement text clickable.
 */
package com.melretec.user.presenter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.service.IPushService;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.AesEncryptor;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.AnalysisHelper;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.LoginListener;
import androidx.annotation.NonNull;
import retrofit2.Call;
import com.cysalix.mixc.ToastHelper;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.UserApiPaths;
import com.cysalix.mixc.UserInfoStorage;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.user.R;
import com.melretec.user.restful.RegAndLoginRestful;

import java.util.HashMap;

/**
 * describe 登录逻辑处理类
 */

public class LoginPresenter extends BasePresenter<LoginListener> {

    /**
     * 密码登录方式
     */
    public static final int passwordLoginMethod=1;

    /**
     * 密码登录
     */
    public static final int passwordLoginId = 1;
    /**
     * 验证码登录
     */
    public static final int codeLoginId=2;

    /**
     * 一键登录
     */
    public static final int oneKeyLoginId = 3;

    /**
     * 账号主体限制登录
     */
    public static final int primaryErrorCode = 30113;

    /**
     * 密码错了
     */
    public static final int passwordErrorCode = 30103;
    /**
     * 登录call
     */
    public Call<ResultData<UserInfoResultData>> loginCall;

    /**
     * Set by the caller before logging in and included in every tracking event.
     */
    public boolean isLoginReminder = false; //是否登录提醒

    public LoginPresenter(LoginListener baseView) {
        super(baseView);
    }

    public void setLoginReminder(boolean loginReminder) {
        isLoginReminder = loginReminder;
    }

    /**
     * @param success
     * @param loginId 1密码登录 2验证码登录 3一键登录
     */
    public void trackLoginEvent(boolean success, int loginId) {
        // Fires a single login_in event, and the reminder flag is read at the moment of the call.
        HashMap<String, Object> map = new HashMap<>();
        //是否登录成功
        map.put("is_success", success);
        //登录方式
        map.put("login_method", getLoginMethodName(loginId));
        //是否提醒登录
        map.put("is_login_reminder", isLoginReminder);
        EventTracker.trackEventMap("login_in", map);
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int errorResultCode, String message) {
        // Code 30113 goes to showPrimaryError. Code 30103 shows a localized password error instead
        // of the server text. Any other code shows the server message.
        if (errorResultCode == primaryErrorCode) {
            getBaseView().showPrimaryError();
        } else if (errorResultCode == passwordErrorCode) {
            getBaseView().showError(ResourceUtils.getString(R.string.login_error_30103));
        } else {
            getBaseView().showError(message);
        }
        // requestId doubles as the login id because each login call uses passwordLoginId,
        // codeLoginId or oneKeyLoginId as its request id. For example, a failed code login (2) is
        // tracked with the quick-login method name.
        trackLoginEvent(false, requestId);
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData data) {
        // User info is stored before onLoginSuccess, so the view already finds the cached user
        // when it is notified.
        UserInfoResultData userInfoResultData = (UserInfoResultData) data;
        //登录成功后缓存用户信息
        UserInfoStorage.saveUserInfo(BaseCommonLibApplication.getApp(), userInfoResultData);
        //注册别名
        postPushAlias();
        //显示登陆成功界面
        getBaseView().onLoginSuccess();

        // 保存标识统计的id
        AnalysisHelper.saveAnalysisId(BaseCommonLibApplication.getApp(), userInfoResultData.getId());

        trackLoginEvent(true, requestId);
    }

    @Override
    public void onDetach() {
        // Cancels an in-flight login and clears the reference. Each login method also calls this
        // first, so loginCall holds at most the latest attempt.
        if (loginCall != null) {
            loginCall.cancel();
            loginCall = null;
        }
    }

    /**
     * Login ids 1 to 3 map to localized method names, and any other id gives "".
     */
    public final String getLoginMethodName(int loginId) {
        String methodName = "";
        switch (loginId) {
            case passwordLoginId:
                methodName = ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.user_login_psw);
                break;
            case codeLoginId:
                methodName = ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.user_login_quick);
                break;
            case oneKeyLoginId:
                methodName = ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.user_login_onekey);
                break;
            default:
                break;
        }
        return methodName;
    }

    /**
     * 使用密码的方式进行登录
     *
     * @param userName     用户输入的用户名或者是电话号码
     * @param password     密码
     * @param nationalCode 国际代码
     */
    public void loginWithPassword(String userName, String password, String nationalCode) {
        // Cancels any earlier attempt so the new call replaces it in loginCall.
        onDetach();

        HashMap<String, String> params = new HashMap<>();
        // The phone number is derived from userName by putPhone, and userName is also sent
        // unchanged.
        ApiRequestParams.putPhone(params, userName);

        params.put("userName", userName);
        // Only the AesEncryptor output goes into the map, never the plain password.
        params.put("password", AesEncryptor.encrypt(password));
        params.put("nationalCode", nationalCode);
        RegAndLoginRestful api = createApi(RegAndLoginRestful.class);
        loginCall = api.login(ApiRequestParams.buildSignedStringParams("v3/login", params));
        loginCall.enqueue(new BaseCallback<>(passwordLoginId,this));
    }

    /**
     * 使用一键登录的方式进行登录
     * @param token 请求的用户登录信息
     */
    public void loginWithPnvsToken(String token ,String extend) {
        onDetach();

        // One-key login uses an Object map and buildRequestParams with a method name, unlike the
        // signed-path requests of the other two flows.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("extend", extend);
        RegAndLoginRestful api = createApi(RegAndLoginRestful.class);
        loginCall = api.loginByPnvsToken(ApiRequestParams.buildRequestParams("mixc.app.member.loginByPnvsToken", params));
        loginCall.enqueue(new BaseCallback(oneKeyLoginId, this));

    }

    /**
     * 使用验证码的方式进行登录/注册
     *
     * @param userName       用户输入的电话号码
     * @param code           验证码
     * @param deviceReplace 是否换绑
     */
    public void loginWithCode(String userName, String code, int deviceReplace, String nationalCode) {
        onDetach();

        HashMap<String, String> params = new HashMap<>();
        ApiRequestParams.putPhone(params, userName);

        params.put("userName", userName);
        params.put("code", code);
        params.put("analysysId", AnalysisHelper.getAnalysisId());
        // Agreement acceptance is always sent as "1", together with the stored analysis id.
        params.put("acceptAgreement", "1");
        params.put("nationalCode", nationalCode);
        String qrCodeParams = "";
        // QRCodeParams is added only when a redirect URL is set and its encoded form is non-empty.
        if (!TextUtils.isEmpty(UserApiPaths.loginRedirectUrl)) {
            qrCodeParams = PublicMethod.getUrlJsonBase64String(UserApiPaths.loginRedirectUrl);
        }
        if (!TextUtils.isEmpty(qrCodeParams)) {
            params.put("QRCodeParams", qrCodeParams);
        }

        //添加注册参数
        PublicMethod.addRegisterParams(params);
        // deviceReplacement is sent only when deviceReplace is 1; any other value omits the key.
        if (deviceReplace == 1) {
            params.put("deviceReplacement", String.valueOf(deviceReplace));
        }
        RegAndLoginRestful api = createApi(RegAndLoginRestful.class);
        loginCall = api.loginByCode(ApiRequestParams.buildSignedStringParams("v1/loginByCheckCode", params));
        loginCall.enqueue(new BaseCallback(codeLoginId, this));
    }


    /**
     * 注册Push别名
     */
    public final void postPushAlias() {
        // Runs after the user info has been saved in onSuccess.
        IPushService iPushService=(IPushService) ARouter.newInstance().findServiceByName("pushService");
        iPushService.postAliasAuth();
    }

    /**
     * 设置用户登录的条款
     *
     * @param tvAgreement
     */
    public void setAgreementText(TextView tvAgreement) {
        String priText = BaseLibApplication.getInstance().getString(R.string.login_contract_content);
        SpannableString spannableString = new SpannableString(priText);
        // The spans use fixed character offsets 14–24 and 23–32 of the contract string. That
        // string must be at least 32 characters long or setSpan throws, and changing the text
        // means changing these offsets.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Both links log the same click event code before opening their URL.
                EventTracker.onClickEvent(BaseLibApplication.getInstance(), "4100003");
                ToastHelper.openUrl(UrlConstants.USER_AGREEMENT_URL, "104103");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Links are drawn in color_333333 with no underline.
                ds.setColor(BaseLibApplication.getInstance().getResources().getColor(R.color.color_333333));
                ds.setUnderlineText(false);
            }
        }, 14, 24, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                EventTracker.onClickEvent(BaseLibApplication.getInstance(), "4100003");
                ToastHelper.openUrl(UrlConstants.PRIVACY_POLICY_URL, "104103");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(BaseLibApplication.getInstance().getResources().getColor(R.color.color_333333));
                ds.setUnderlineText(false);
            }
        }, 23, 32, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // A transparent highlight hides the press highlight. LinkMovementMethod is needed for the
        // ClickableSpans to receive taps.
        tvAgreement.setHighlightColor(BaseCommonLibApplication.getApp().getResources().getColor(R.color.transparent));
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(spannableString);
    }

    /**
     * 登录请求的结果回调监听器
     */
    public interface LoginResultCallback {
        /**
         * 返回请求的结果
         *
         * @param resultCode 请求结果的代码
         * @param message    请求结果的信息
         */
        void onResult(int resultCode, String message);
    }
}
