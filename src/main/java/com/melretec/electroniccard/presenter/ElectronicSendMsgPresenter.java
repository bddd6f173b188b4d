/*
 * Requests an SMS verification code for a phone number and then checks the code the user entered.
 * The two calls are tagged SEND_CODE_REQUEST and VERIFY_CODE_REQUEST. onSuccess and onFail route
 * on that tag to the matching view callback, so the view knows which step passed or failed. The
 * send call uses NoDataCallBack, and the check call uses BaseCallback.
 */
package com.melretec.electroniccard.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.NoDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.ElectronicSendMsgView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.electroniccard.restful.ElectronicCardRestful;

import java.util.HashMap;

/**
 * Description:发送验证码
 */
public class ElectronicSendMsgPresenter extends BasePresenter<ElectronicSendMsgView> {
    /******************
     * Request Code
     ****************************/
    public static final int SEND_CODE_REQUEST = 0x01;//发送验证码
    /**
     * The codes are 1 and 2. A reply tagged with any other code causes no view call.
     */
    public static final int VERIFY_CODE_REQUEST = SEND_CODE_REQUEST + 0x01;//验证验证码

    public ElectronicSendMsgPresenter(ElectronicSendMsgView baseView) {
        super(baseView);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        if (requestCode == SEND_CODE_REQUEST) {
            getBaseView().onSendCodeFail(errorMsg);
        } else if (requestCode == VERIFY_CODE_REQUEST) {
            getBaseView().onVerifyCodeFail(errorMsg);
        }
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData resultData) {
        if (requestCode == SEND_CODE_REQUEST) {//请求短信
            getBaseView().onSendCodeSuccess();
        } else if (requestCode == VERIFY_CODE_REQUEST) {//验证短信
            getBaseView().onVerifyCodeSuccess();
        }
    }

    /**
     * 发送验证码
     */
    public void sendCheckCode(String phone, String type) {
        ElectronicCardRestful restful = this.createApi(ElectronicCardRestful.class);
        HashMap<String, String> params = new HashMap<>();
        // verifyCheckCode sends these same mob and type strings again, together with the code.
        params.put("mob", phone);
        params.put("type", type);
        restful.sendCheckCode(ApiRequestParams.buildSignedStringParams("v1/sendCheckCode", params))
                .enqueue(new NoDataCallBack<>(SEND_CODE_REQUEST,this));
    }

    /**
     * 验证验证码
     */
    public void verifyCheckCode(String phone, String code, String type) {
        ElectronicCardRestful restful = this.createApi(ElectronicCardRestful.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("mob", phone);
        // The code the user typed is added to the same mob and type pair. The parameters sit in a
        // HashMap, so their insertion order carries no meaning.
        params.put("code", code);
        params.put("type", type);
        restful.verifyCheckCode(ApiRequestParams.buildSignedStringParams("v1/verifyCheckCode", params))
                .enqueue(new BaseCallback<>(VERIFY_CODE_REQUEST,this));
    }
}
