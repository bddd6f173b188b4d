/*
 * Sets the login password: setPassword encrypts the plain text with AesEncryptor and sends it to
 * the signed set-password endpoint through NoDataCallBack. The outcome is reported through the
 * view's subscribe success and failure methods, and onSuccess reads nothing from the response
 * body.
 */
package com.melretec.user.presenter;

import com.cysalix.lib.restful.callback.NoDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.AesEncryptor;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.FlashSaleView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.user.restful.RegAndLoginRestful;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置登录密码
 */

public class UserSetPswPresenter extends BasePresenter<FlashSaleView> {

    public UserSetPswPresenter(FlashSaleView view) {
        super(view);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType error, int errorCode, String msg) {
        // The server message is passed through unchanged.
        getBaseView().onSubscribeFail(msg);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        getBaseView().onSubscribeSuccess();
    }

    public void setPassword(String password) {
        Map<String, String> map = new HashMap<>();
        // Only the encrypted form goes into the request map.
        map.put("password", AesEncryptor.encrypt(password));
        RegAndLoginRestful service = createApi(RegAndLoginRestful.class);
        service.setLoginPsw(
                ApiRequestParams.buildSignedStringParams("v3/setPwd", map))
                .enqueue(new NoDataCallBack<>(this));
    }
}
