/*
 * Saves the baby's name, gender and birthday through a form-encoded POST and reports the outcome
 * to the view: a success or an empty result refreshes it, and a failure shows the server's error
 * message. The API proxy is built once in the constructor and reused by every save. The presenter
 * hands itself to BaseCallback to receive the response.
 */
package com.melretec.babyroom.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.BabyInfoCompleteView;
import retrofit2.Call;
import com.melretec.babyroom.restful.BabyRoomRestful;
import com.melretec.basecommonlib.presenter.BasePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 宝宝信息补充 presenter
 */
public class BabyInfoCompletePresenter extends BasePresenter<BabyInfoCompleteView> {
    
    public BabyRoomRestful restful;
    
    public BabyInfoCompletePresenter(BabyInfoCompleteView baseView) {
        super(baseView);
        restful = createApi(BabyRoomRestful.class);
    }

    @Override
    public void onEmpty(int action) {
        getBaseView().refreshView();
    }

    @Override
    public void onFail(int action, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().showMessage(errorMsg);
    }

    @Override
    public void onSuccess(int action, BaseRestfulResultData result) {
        getBaseView().refreshView();
    }
    
    public void saveBabyInfo(String name, String gender, String birthday){
        Map<String, String> params = new HashMap<>();
        params.put("babyName", name);
        params.put("babyGender", gender);
        params.put("babyBirthday", birthday);
        // The path given to getProtocolParams is the same as the @POST path on completeBabyInfo,
        // so a change to the endpoint has to be made in both places.
        Call<ResultData> resultData = restful.completeBabyInfo(getProtocolParams("v1/member/saveBabyInfo", params));
        resultData.enqueue(new BaseCallback<>(this));
    }
}
