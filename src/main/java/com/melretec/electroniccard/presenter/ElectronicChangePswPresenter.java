/*
 * Sends an electronic-card password change and reports the result to a MessageView3. A reply with
 * data and an empty reply both close the dialog. A failure shows the server message instead.
 */
package com.melretec.electroniccard.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.MessageView3;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.electroniccard.restful.ElectronicCardRestful;

import java.util.HashMap;

/**
 * Description:修改电子卡密码
 */
public class ElectronicChangePswPresenter extends BasePresenter<MessageView3> {

    public ElectronicChangePswPresenter(MessageView3 baseView) {
        super(baseView);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().showMessage(errorMsg);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData resultData) {
        getBaseView().dismissDialog();
    }

    @Override
    public void onEmpty(int requestCode) {
        getBaseView().dismissDialog();
    }

    public void changePassword(String password, String rawPassword) {
        ElectronicCardRestful restful = this.createApi(ElectronicCardRestful.class);
        HashMap<String, String> params = new HashMap<>();
        // The first argument is sent as oldPassword and the second as newPassword, so callers must
        // pass them in that order.
        params.put("oldPassword", password);
        params.put("newPassword", rawPassword);
        // No request code is given, so the callbacks ignore requestCode and treat every reply
        // alike.
        restful.changePsw(ApiRequestParams.buildSignedStringParams("v1/electronicCard/modifyPwd", params))
                .enqueue(new BaseCallback<>(this));
    }
}
