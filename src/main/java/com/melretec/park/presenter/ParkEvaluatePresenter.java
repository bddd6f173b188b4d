/*
 * Submits an evaluation of a parking order, with scores and remarks for the parking driver and the
 * getBack driver plus a service remark, then reports back to a LocationView. submitEvaluation
 * stores every argument in fields before sending, because the success and empty callbacks pass
 * those same values to showLocationDetail. Only one save Call is kept, and a new submission
 * cancels the previous one.
 */
package com.melretec.park.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.LocationView;
import retrofit2.Call;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.park.restful.ParkServiceRestful;

import java.util.HashMap;

public class ParkEvaluatePresenter extends BasePresenter<LocationView> {

    public static final int EVALUATE_SAVE_CODE = 836;

    public String getBackEvaluation;
    public int getBackScore;
    public String orderNo;
    public String parkingEvaluation;
    public int parkingScore;
    public String serviceEvaluation;
    /**
     * Holds only the latest save call; each submission replaces it.
     */
    public Call<ResultData> commitCall;

    public ParkEvaluatePresenter(LocationView baseView, String loginStr) {
        super(baseView, loginStr);
    }

    public void submitEvaluation(String getBackEvaluation, int getBackScore, String orderNo, String parkingEvaluation, int
            parkingScore, String serviceEvaluation) {
        this.getBackEvaluation = getBackEvaluation;
        this.getBackScore = getBackScore;
        this.orderNo = orderNo;
        this.parkingEvaluation = parkingEvaluation;
        this.parkingScore = parkingScore;
        this.serviceEvaluation = serviceEvaluation;
        HashMap<String, String> params = new HashMap<>();
        // Null remarks are left out of the request rather than sent empty. Both scores and orderNo
        // are always put into the request, the scores as decimal strings.
        if (getBackEvaluation != null) {
            params.put("getBackDriverEvaluation", getBackEvaluation);
        }
        params.put("getBackDriverScore", String.valueOf(getBackScore));
        params.put("orderNo", orderNo);
        if (parkingEvaluation != null) {
            params.put("parkingDriverEvaluation", parkingEvaluation);
        }
        params.put("parkingDriverScore", String.valueOf(parkingScore));
        if (serviceEvaluation != null) {
            params.put("serviceEvaluation", serviceEvaluation);
        }
        // A save still in flight is cancelled before the new one is sent, since the fields above
        // now hold the new submission's values.
        if (commitCall != null) {
            commitCall.cancel();
            commitCall = null;
        }
        ParkServiceRestful restful = createApi(ParkServiceRestful.class);
        commitCall = restful.commitEvaluate(getProtocolParams("v1/parking/saveEvaluate", params));
        commitCall.enqueue(new BaseCallback<>(EVALUATE_SAVE_CODE, this));
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        if (requestCode == EVALUATE_SAVE_CODE) {
            getBaseView().showLocationDetail(getBackEvaluation, getBackScore, orderNo, parkingEvaluation, parkingScore,
                    serviceEvaluation);
        }
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errCode, String msg) {
        if (requestCode == EVALUATE_SAVE_CODE) {
            getBaseView().showError(msg);
        }
    }


    /**
     * An empty reply is handled exactly like a success and shows the stored evaluation, so the
     * view cannot tell the two apart.
     */
    @Override
    public void onEmpty(int requestCode) {
        if (requestCode == EVALUATE_SAVE_CODE) {
            getBaseView().showLocationDetail(getBackEvaluation, getBackScore, orderNo, parkingEvaluation, parkingScore,
                    serviceEvaluation);
        }
    }

}
