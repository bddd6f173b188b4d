/*
 * Logs the user out on the server and then, whatever the reply, tells the view and wipes local
 * session data. onSuccess, onFail and onReLogin all run the same two steps, so the local logout
 * happens even when the request fails.
 */
package com.cysalix.mixc.activity.usercenter.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.activity.usercenter.view.ILoginOutView;
import com.cysalix.mixc.database.DaoFactory;
import com.cysalix.mixc.database.helper.PrivilegeModelDaoHelper;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.RegAndLoginRestful;
import com.cysalix.mixc.utils.Prefs;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;

import retrofit2.Call;

public class LoginOutPresenter extends BasePresenter<ILoginOutView> {

    public LoginOutPresenter(ILoginOutView baseView) {
        super(baseView);
    }

    public void loginOut() {
        Call<ResultData<BaseRestfulResultData>> call = this.<RegAndLoginRestful>createApiInterface(RegAndLoginRestful.class).loginOut(RequestParamsUtils.getRestfulBaseOption("v1/logout", new HashMap<String, String>()));
        call.enqueue(new BaseCallback<>(this));

    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        // A failed request is still treated as a logout, so a network or server error does not
        // leave the user signed in locally.
        getBaseView().loginOutSuccess();
        loginOutSuccess();
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        getBaseView().loginOutSuccess();
        loginOutSuccess();
    }

    /**
     * Clears the stored Prefs data and then empties the privilege table that GetUserInfoPresenter
     * fills. It is public, so callers can run the local logout directly.
     */
    public void loginOutSuccess(){
        Prefs.clearPrefsData(MixcApplication.getInstance().getApplicationContext());
        // 清除权益数据
        DaoFactory.newInstance().createDaoHelper(PrivilegeModelDaoHelper.class).clear();
    }

    @Override
    public void onReLogin() {
        getBaseView().loginOutSuccess();
        loginOutSuccess();
    }
}
