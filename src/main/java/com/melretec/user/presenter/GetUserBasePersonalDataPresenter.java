/*
 * Requests the member's basic personal data and hands the result to a PersonalDataView.
 * requestBasePersonalData sends an empty map through getProtocolParams, and the outcome arrives in
 * onSuccess, onEmpty or onFail.
 */
package com.melretec.user.presenter;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.PersonalDataView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.user.restful.RegAndLoginRestful;

import java.util.HashMap;

/**
 * describe：获取个人基本资料的逻辑处理类
 */

public class GetUserBasePersonalDataPresenter extends BasePresenter<PersonalDataView> {

    public GetUserBasePersonalDataPresenter(PersonalDataView baseView) {
        super(baseView);
    }

    @Override
    public void onEmpty(int requestId) {
        // An empty response is reported through the same showError path as a failure, with no
        // message.
        getBaseView().showError("");
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int errorResultCode, String message) {
        getBaseView().showError(message);
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData data) {
        // data is cast to UserInfoResultData, so a response of any other type throws
        // ClassCastException here.
        UserInfoResultData userInfoResultData= (UserInfoResultData) data;
        getBaseView().showUserInfo(userInfoResultData);
    }

    /**
     *  请求个人基本资料
     */
    public void requestBasePersonalData() {
        HashMap<String,String> map=new HashMap<>();
        RegAndLoginRestful api=createApi(RegAndLoginRestful.class);
        // The callback carries no request id, because this presenter issues only one kind of
        // request.
        api.getBasePersonalData(getProtocolParams("v1/member/getBasePersonalData",map)).enqueue(new BaseCallback<>(this));
    }
}
