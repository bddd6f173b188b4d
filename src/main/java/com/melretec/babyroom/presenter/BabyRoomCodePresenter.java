/*
 * Fetches the member code through a GET request and passes it to the view, or passes the error
 * message on failure. The pending request is kept in userCodeCall so that onDetach can cancel it.
 * loadUserCode cancels any earlier request before starting a new one, so each presenter has at
 * most one code request in flight.
 */
package com.melretec.babyroom.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.BabyRoomQrCodeView;
import retrofit2.Call;
import com.melretec.babyroom.model.UserCodeModel;
import com.melretec.babyroom.restful.BabyRoomRestful;
import com.melretec.basecommonlib.presenter.BasePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 宝妈亲子室会员码
 */
public class BabyRoomCodePresenter extends BasePresenter<BabyRoomQrCodeView> {

    public Call<ResultData<UserCodeModel>> userCodeCall;

    public BabyRoomCodePresenter(BabyRoomQrCodeView baseRestfulView) {
        super(baseRestfulView);
    }

    @Override
    public void onFail(int action, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        super.onFail(action, errorType, errorCode, errorMsg);
        getBaseView().onCodeFail(errorMsg);
    }

    @Override
    public void onSuccess(int action, BaseRestfulResultData result) {
        // The cast holds because getUserCode is the only request this presenter sends.
        UserCodeModel userCodeModel = (UserCodeModel) result;
        getBaseView().onCodeLoaded(userCodeModel);
    }

    @Override
    public void onDetach() {
        if (userCodeCall != null) {
            userCodeCall.cancel();
            userCodeCall = null;
        }
    }

    /**
     * 获取会员码
     */
    public void loadUserCode() {
        Map<String, String> params = new HashMap<>();
        // Reuses onDetach to cancel any earlier request before userCodeCall is overwritten;
        // overwriting it first would lose the only handle to that call.
        onDetach();
        BabyRoomRestful codeService = (BabyRoomRestful) createApi(BabyRoomRestful.class);
        userCodeCall = codeService.getUserCode(getProtocolParams("v1/usercode", params));
        userCodeCall.enqueue(new BaseCallback<>(this));
    }
}
