/*
 * Signs a user in either with a password or with a phone verification code. On success it saves
 * the returned user info to Prefs before telling the view. Both methods first check the phone with
 * PublicMethod.isMobile and post to the same path with different fields, and replies from either
 * come back through the shared onSuccess and onFail.
 */
package com.cysalix.mixc.activity.usercenter.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.activity.usercenter.view.ILoginView;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.RegAndLoginRestful;
import com.cysalix.mixc.restful.resultdata.UserInfoResultData;
import com.cysalix.mixc.utils.Prefs;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;

import retrofit2.Call;

public class LoginPresenter extends BasePresenter<ILoginView> {

    public LoginPresenter(ILoginView baseView) {
        super(baseView);
    }

    /**
     * 用户名密码登陆
     *
     * @param phone 手机号码
     * @param psw   密码
     */
    public void login(String phone, String psw) {

        boolean isMobile = PublicMethod.isMobile(phone);

        // When the phone is not a mobile number, nothing is sent and neither loginSuccess nor
        // loginFail is called.
        if (isMobile) {
            HashMap<String, String> map = new HashMap<>();
            map.put("userName", phone);
            map.put("password", psw);
            Call<ResultData<UserInfoResultData>> call = this.<RegAndLoginRestful>createApiInterface(RegAndLoginRestful.class).login(RequestParamsUtils.getRestfulBaseOption("v1/login", map));
            call.enqueue(new BaseCallback<>(this));
        }
    }

    /**
     * 快速登陆
     *
     * @param phone 手机号码
     * @param code  手机验证码
     */
    public void quickLogin(String phone, String code) {
        boolean isMobile = PublicMethod.isMobile(phone);
        // This is the same check as in login; the map carries code in place of password, and the
        // call goes through loginByCode.
        if (isMobile) {
            HashMap<String, String> map = new HashMap<>();
            map.put("userName", phone);
            map.put("code", code);
            Call<ResultData<UserInfoResultData>> call = this.<RegAndLoginRestful>createApiInterface(RegAndLoginRestful.class).loginByCode(RequestParamsUtils.getRestfulBaseOption("v1/login", map));
            call.enqueue(new BaseCallback<>(this));
        }
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        // Saving comes first, so the user info is already stored when loginSuccess runs.
        Prefs.saveUserInfo(MixcApplication.getInstance(), (UserInfoResultData) baseResultData);
        getBaseView().loginSuccess();
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().loginFail(errorMsg);
    }
}
