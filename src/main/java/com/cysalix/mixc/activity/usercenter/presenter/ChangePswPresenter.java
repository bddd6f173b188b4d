/*
 * Sends a password change for a user name, new password and verification code, and reports the
 * outcome to the view. The call is queued asynchronously, and BaseCallback routes the reply back
 * into onSuccess, onFail or onEmpty on this presenter.
 */
package com.cysalix.mixc.activity.usercenter.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.usercenter.view.IChangePswView;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.RegAndLoginRestful;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;

import retrofit2.Call;

public class ChangePswPresenter extends BasePresenter<IChangePswView>{

    public ChangePswPresenter(IChangePswView baseView) {
        super(baseView);
    }

    public void changePsw(String mob, String psw, String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userName", mob);
        map.put("password", psw);
        map.put("code", code);
        // RequestParamsUtils wraps the three fields together with the path string, and the
        // interface method builds the call from that.
        Call<ResultData<BaseRestfulResultData>> call = this.<RegAndLoginRestful>createApiInterface(RegAndLoginRestful.class).changePsw(RequestParamsUtils.getRestfulBaseOption("v1/login", map));
        call.enqueue(new BaseCallback<>(this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        getBaseView().changePswSuccessful();
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().changePswFail(errorMsg);
    }

    @Override
    public void onEmpty(int id) {
        // An empty reply counts as a successful change, so the view sees the same result as it
        // does from onSuccess.
        getBaseView().changePswSuccessful();
    }
}
