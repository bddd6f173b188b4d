/*
 * Loads the member's registered cars for a parking home view and shows them, an empty state or an
 * error. The pending Call is kept in carListCall so that a new load cancels the previous one. The
 * field is set back to null when a reply arrives, whether it is a success or a failure.
 */
package com.melretec.park.presenter;

import com.cysalix.lib.restful.callback.ListDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.AppPrefs;
import com.cysalix.mixc.ParkServiceView;
import retrofit2.Call;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.park.model.CarModel;
import com.melretec.park.restful.ParkRestful;

import java.util.HashMap;
import java.util.List;

public class ParkHomePresenter extends BasePresenter<ParkServiceView> {

    public static final int CAR_LIST_CODE = 301;
    public Call<ListResultData<CarModel>> carListCall;

    public ParkHomePresenter(ParkServiceView baseView, String loginStr) {
        super(baseView, loginStr);
    }

    /**
     * Does nothing when no load has been made or the last one has already answered, because the
     * field is null in both cases.
     */
    public void cancelCarListRequest() {
        if (carListCall != null) {
            carListCall.cancel();
        }
    }

    public void loadCarList() {
        cancelCarListRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppPrefs.getToken(BaseCommonLibApplication.getApp()));
        ParkRestful restful = createApi(ParkRestful.class);
        carListCall = restful.getCarList(getProtocolParams("v1/memberCar/queryCarList", params));
        carListCall.enqueue(new ListDataCallBack<>(CAR_LIST_CODE, this));
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        if (requestCode == CAR_LIST_CODE) {
            carListCall = null;
            BaseRestfulListResultData listResultData = (BaseRestfulListResultData) data;
            List<CarModel> list = listResultData.getList();
            // Null and zero-length lists both go to the empty state, so only a non-empty list
            // reaches onCarListLoaded.
            if (list != null && list.size() != 0) {
                getBaseView().onCarListLoaded(list);
            } else {
                getBaseView().showEmptyState();
            }
        }
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errCode, String msg) {
        if (requestCode == CAR_LIST_CODE) {
            carListCall = null;
            // Failures go to the generic showError with the server's message. Replies with other
            // request codes are ignored.
            getBaseView().showError(msg);
        }
    }

}
