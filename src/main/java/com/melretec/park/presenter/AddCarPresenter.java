/*
 * Adds a licence plate to the signed-in member's car list and reports the outcome to an
 * AddCarView. addCar sends the plate with the stored login token through the park API. onSuccess
 * forwards the car list from the response to the view, and onFail forwards the server's message.
 */
package com.melretec.park.presenter;

import android.content.Context;

import com.cysalix.lib.restful.callback.ListDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.AddCarView;
import com.cysalix.mixc.AppPrefs;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.park.restful.ParkRestful;

import java.util.HashMap;

public class AddCarPresenter extends BasePresenter<AddCarView> {

    public AddCarPresenter(AddCarView baseView) {
        super(baseView);
    }

    public String getParkProvincial(Context context) {
        return BasePrefs.getString(context, "parkProvincial", "");
    }

    public void addCar(String carNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("carNo", carNo);
        params.put("token", AppPrefs.getToken(BaseCommonLibApplication.getApp()));
        ParkRestful restful = createApi(ParkRestful.class);
        restful.addCar(getProtocolParams("v1/memberCar/addCar", params)).enqueue(new ListDataCallBack<>(this));
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        // The response is cast straight to a list result. Its list is passed to the view without a
        // null or empty check, unlike the list handling in the other car presenters.
        BaseRestfulListResultData listResultData = (BaseRestfulListResultData) data;
        getBaseView().onAddCarSuccess(listResultData.getList());
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errCode, String msg) {
        getBaseView().onAddCarFail(msg);
    }


}
