/*
 * Fetches one driver's details by id from the parking service and shows them on a DriverInfoView,
 * or shows the error message on failure. There is only one kind of request, so onSuccess and
 * onFail ignore the request code.
 */
package com.melretec.park.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.DriverInfoView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.park.restful.ParkServiceRestful;
import com.melretec.park.restful.resultdata.DriverInfoResultData;

import java.util.HashMap;

public class DriverInfoPresenter extends BasePresenter<DriverInfoView> {

    public static final int DRIVER_INFO_CODE = 111;

    public DriverInfoPresenter(DriverInfoView baseView) {
        super(baseView);
    }

    public void loadDriverInfo(String driverId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("driverId", driverId);
        ParkServiceRestful restful = createApi(ParkServiceRestful.class);
        restful.getDriverInfo(getProtocolParams("v1/parking/driverDetail", params)).enqueue(new BaseCallback<>(DRIVER_INFO_CODE, this));
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        // The cast relies on the service interface declaring DriverInfoResultData as this call's
        // payload. The whole object is handed to the view.
        DriverInfoResultData resultData = (DriverInfoResultData) data;
        getBaseView().showDriverInfo(resultData);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errCode, String msg) {
        getBaseView().showError(msg);
    }

}
