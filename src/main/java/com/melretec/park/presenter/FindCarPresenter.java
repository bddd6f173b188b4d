/*
 * Looks up where a member's car is parked, and also loads the mall's parking-lot info and the
 * member's car list, handing each result to a FindCarView. Each request's Call is kept in a field
 * so that a repeat request can cancel the one still pending, and the field is cleared when its
 * answer arrives. The shared onSuccess and onFail tell the three requests apart by request code.
 * Both callbacks drop the result when the host activity reports it is no longer alive.
 */
package com.melretec.park.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.ListDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.AppPrefs;
import com.cysalix.mixc.FindCarView;
import retrofit2.Call;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.park.model.CarModel;
import com.melretec.park.model.ParkInfoResultData;
import com.melretec.park.restful.ParkRestful;
import com.melretec.park.restful.resultdata.CarParkInfoResultData;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class FindCarPresenter extends BasePresenter<FindCarView> {

    /**
     * These request codes route the shared callbacks. CAR_LIST_CODE has the same value as the
     * car-list code in CarManagerPresenter and ParkHomePresenter.
     */
    public static final int PARK_INFO_CODE = 239;
    public static final int CAR_LIST_CODE = 301;
    public static final int CAR_PARK_INFO_CODE = 482;

    /**
     * Holds the plate of the parking query in flight. queryCarParkInfo sets it, and it is reset to
     * empty when that query succeeds or fails.
     */
    public String carNo = "";
    public Call<ResultData<ParkInfoResultData>> parkInfoCall;
    public Call<ListResultData<CarModel>> carListCall;
    public Call<ResultData<CarParkInfoResultData>> carParkInfoCall;

    /**
     * The activity is held weakly so a slow response does not keep a closed activity in memory.
     * Both callbacks check it before touching the view.
     */
    public WeakReference<BaseActivity> activityRef;

    public FindCarPresenter(BaseActivity baseActivity, FindCarView baseView, String loginStr) {
        super(baseView, loginStr);
        activityRef = new WeakReference<BaseActivity>(baseActivity);
    }

    public void loadParkInfo() {
        // Cancels a pending lot-info request before a new one is made. A pending car
        // parking-info query is left running.
        if (parkInfoCall != null) {
            parkInfoCall.cancel();
        }
        HashMap<String, String> params = new HashMap<>();
        // The mall code comes from preferences and falls back to an empty string when it is unset.
        params.put("mallCode", BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", ""));
        ParkRestful restful = createApi(ParkRestful.class);
        parkInfoCall = restful.getParkInfo(getProtocolParams("v1/parkinglot/getParkingLotInfo", params));
        parkInfoCall.enqueue(new BaseCallback<>(PARK_INFO_CODE, this));
    }

    public void queryCarParkInfo(String carNo) {
        this.carNo = carNo;
        // Cancelling first keeps an earlier plate's answer from reaching the view after a newer
        // query has been sent.
        cancelPendingCarParkInfo();
        HashMap<String, String> params = new HashMap<>();
        params.put("carNo", this.carNo);
        params.put("mallCode", BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", ""));
        params.put("token", AppPrefs.getToken(BaseCommonLibApplication.getApp()));
        ParkRestful restful = createApi(ParkRestful.class);
        carParkInfoCall = restful.getCarParkInfo(getProtocolParams("v1/parkinglot/getCarParkingInfo", params));
        carParkInfoCall.enqueue(new BaseCallback<>(CAR_PARK_INFO_CODE, this));
    }

    public void cancelCarParkInfoRequest() {
        if (carParkInfoCall != null) {
            carParkInfoCall.cancel();
        }
    }

    public void cancelCarListRequest() {
        if (carListCall != null) {
            carListCall.cancel();
        }
    }

    public void cancelPendingCarParkInfo() {
        if (carParkInfoCall != null) {
            carParkInfoCall.cancel();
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

    public String getCarNo() {
        return carNo;
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        // If the activity has already been collected, this check is skipped and the result still
        // goes to the view. Only an activity that is still referenced but reports isAlive as false
        // stops delivery.
        if (activityRef != null && activityRef.get() != null) {
            if (!activityRef.get().isAlive()) {
                return;
            }
        }
        if (requestCode == PARK_INFO_CODE) {
            // Clearing the stored Call marks this request as no longer pending, so a later cancel
            // does nothing.
            parkInfoCall = null;
            ParkInfoResultData resultData = (ParkInfoResultData) data;
            getBaseView().onParkInfoLoaded(resultData);
        } else if (requestCode == CAR_LIST_CODE) {
            carListCall = null;
            BaseRestfulListResultData listResultData = (BaseRestfulListResultData) data;
            List<CarModel> list = listResultData.getList();
            // A null or empty list shows the empty state instead of an empty car list.
            if (list != null && list.size() != 0) {
                getBaseView().onCarListLoaded(list);
            } else {
                getBaseView().showEmptyState();
            }
        } else if (requestCode == CAR_PARK_INFO_CODE) {
            carParkInfoCall = null;
            CarParkInfoResultData resultData = (CarParkInfoResultData) data;
            // The plate is cleared once the query completes, so getCarNo returns an empty string
            // until the next query.
            carNo = "";
            getBaseView().onCarParkInfo(resultData);
        }
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errCode, String msg) {
        if (activityRef != null && activityRef.get() != null) {
            if (!activityRef.get().isAlive()) {
                return;
            }
        }
        if (requestCode == PARK_INFO_CODE) {
            parkInfoCall = null;
            getBaseView().onParkInfoFailed(msg);
        } else if (requestCode == CAR_LIST_CODE) {
            carListCall = null;
            getBaseView().onRequestFailed(msg);
        } else if (requestCode == CAR_PARK_INFO_CODE) {
            carParkInfoCall = null;
            carNo = "";
            // Error code 6004 is not shown as an error. The view instead gets onCarParkInfo with
            // null, the same entry point a success uses, so it must handle a null result.
            if (errCode == 6004) {
                getBaseView().onCarParkInfo(null);
            } else {
                getBaseView().onCarInfoError(msg);
            }
        }
    }

}
