/*
 * Asks the server whether a user name is already registered and turns the answer into one of three
 * view callbacks: exists, does not exist, or error. checkUser queues the request, and BaseCallback
 * hands the parsed reply back to this presenter's overrides.
 */
package com.cysalix.mixc.activity.usercenter.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.usercenter.view.ICheckUserNameView;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.RegAndLoginRestful;
import com.cysalix.mixc.restful.resultdata.CheckUserNameResultData;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class CheckUserNamePresenter extends BasePresenter<ICheckUserNameView> {

    public CheckUserNamePresenter(ICheckUserNameView baseView) {
        super(baseView);
    }

    /**
     * 检测用户是否存在
     *
     * @param mob
     */
    public void checkUser(String mob) {
        Map<String, String> params = new HashMap<>();
        params.put("userName", mob);
        Call<ResultData<CheckUserNameResultData>> call = this.<RegAndLoginRestful>createApiInterface
                (RegAndLoginRestful.class).checkUserName(RequestParamsUtils.getRestfulBaseOption("v1/checkUsername", params));
        // enqueue returns at once, and the answer reaches the view only later through onSuccess or
        // onFail.
        call.enqueue(new BaseCallback<>(this));
    }


    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        // The cast relies on checkUserName being typed with CheckUserNameResultData, and that is
        // the only request this presenter sends.
        CheckUserNameResultData resultData = (CheckUserNameResultData)baseResultData;
        if(resultData.isExsitUser()){
            getBaseView().userExist();
        }else{
            getBaseView().userUnExist();
        }
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        // Only the message reaches the view; errorType and errorCode are dropped.
        getBaseView().checkError(errorMsg);
    }


}
