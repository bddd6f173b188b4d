package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * The e-card check-code page: the code was sent or verified, or why not.
 */
public interface ElectronicSendMsgView extends IBaseView {

    void onSendCodeSuccess();

    void onSendCodeFail(String errorMsg);

    void onVerifyCodeSuccess();

    void onVerifyCodeFail(String errorMsg);

    void onSuccess(int what, BaseRestfulResultData baseResultData);

    void onFail(int what, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg);
}
