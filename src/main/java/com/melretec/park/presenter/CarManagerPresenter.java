/*
 * Loads and deletes the member's registered cars and pushes each outcome to a CarManagerView. Both
 * requests carry the stored login token and share one pair of callbacks. The request code given to
 * each ListDataCallBack is what lets onSuccess and onFail tell a list load from a delete.
 */
package com.melretec.park.presenter;

import com.cysalix.lib.restful.callback.ListDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.AppPrefs;
import com.cysalix.mixc.CarManagerView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.park.restful.ParkRestful;

import java.util.HashMap;
import java.util.List;

public class CarManagerPresenter extends BasePresenter<CarManagerView> {

    /**
     * These codes tag each call so the shared callbacks can branch. A reply with any other code is
     * ignored by both callbacks.
     */
    public static final int CAR_LIST_CODE = 301;
    public static final int DELETE_CAR_CODE = 663;

    public CarManagerPresenter(CarManagerView baseView, String loginStr) {
        super(baseView, loginStr);
    }

    public void loadCarList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppPrefs.getToken(BaseCommonLibApplication.getApp()));
        ParkRestful restful = createApi(ParkRestful.class);
        restful.getCarList(getProtocolParams("v1/memberCar/queryCarList", params)).enqueue(new ListDataCallBack<>(CAR_LIST_CODE, this));
    }

    public void deleteCar(String carNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("carNo", carNo);
        params.put("token", AppPrefs.getToken(BaseCommonLibApplication.getApp()));
        ParkRestful restful = createApi(ParkRestful.class);
        restful.deleteCar(getProtocolParams("v1/memberCar/deleteCar", params)).enqueue(new ListDataCallBack<>(DELETE_CAR_CODE, this));
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        if (requestCode == CAR_LIST_CODE) {
            BaseRestfulListResultData listResultData = (BaseRestfulListResultData) data;
            List list = listResultData.getList();
            // A null list and a zero-length list both lead to the no-car state, so showCarList
            // only ever receives a non-empty list.
            if (list != null && list.size() != 0) {
                getBaseView().showCarList(list);
            } else {
                getBaseView().showNoCar();
            }
        } else if (requestCode == DELETE_CAR_CODE) {
            // The delete reply is also read as a list result and passed as-is to onCarListChanged,
            // so the view can refresh without a second list load. Unlike the load branch, this
            // list is not checked for null or empty.
            BaseRestfulListResultData listResultData = (BaseRestfulListResultData) data;
            getBaseView().onCarListChanged(listResultData.getList());
        }

    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errCode, String msg) {
        if (requestCode == CAR_LIST_CODE) {
            getBaseView().onLoadCarListFail(msg);
        } else if (requestCode == DELETE_CAR_CODE) {
            getBaseView().onDeleteCarFail(msg);
        }
    }

}
