/*
 * Sets the electronic-card password for a card type and reports the result to the view. A reply
 * with data and an empty reply both count as success and call onSetPswSuccess. A failure passes
 * the server message to onSetPswFail.
 */
package com.melretec.electroniccard.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.ElectronicSetPswView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.electroniccard.restful.ElectronicCardRestful;

import java.util.HashMap;

/**
 * Description:设置电子卡密码管理
 */
public class ElectronicSetPswPresenter extends BasePresenter<ElectronicSetPswView> {

    public ElectronicSetPswPresenter(ElectronicSetPswView baseView) {
        super(baseView);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().onSetPswFail(errorMsg);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData resultData) {
        getBaseView().onSetPswSuccess();
    }

    @Override
    public void onEmpty(int requestCode) {
        getBaseView().onSetPswSuccess();
    }

    public void setPassword(int type, String rawPassword) {
        ElectronicCardRestful restful = this.createApi(ElectronicCardRestful.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("password", rawPassword);
        // The parameter map holds only strings, so the type is sent in decimal form; for example,
        // 2 becomes "2".
        params.put("type", String.valueOf(type));
        restful.setPsw(ApiRequestParams.buildSignedStringParams("v1/electronicCard/setPwd", params))
                .enqueue(new BaseCallback<>(this));
    }
}
