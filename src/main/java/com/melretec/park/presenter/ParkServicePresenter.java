/*
 * Sends the parking-service requests (order detail, pick-up QR code, ignoring an evaluation,
 * creating an order, reserving) through one Retrofit interface built in the constructor. Each call
 * is enqueued with a BaseCallback tagged by a request code. Results come back through onSuccess,
 * onEmpty and onFail, which match that code to cast the payload and call the matching view method.
 * Success and failure results are dropped when the held activity still exists but reports it is no
 * longer alive. Only the order-detail call is cancelled before it is sent again.
 */
package com.melretec.park.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ParkServiceCallback;
import retrofit2.Call;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.park.model.ParkPickQrCodeResultData;
import com.melretec.park.model.ParkServiceOrderInfoResultData;
import com.melretec.park.model.ParkServiceOrderResultData;
import com.melretec.park.model.ParkServiceReservationResultData;
import com.melretec.park.restful.ParkServiceRestful;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ParkServicePresenter extends BasePresenter<ParkServiceCallback> {
    /**
     * 查询订单接口code
     */
    public static final int ORDER_INFO_CODE = 236;
    /**
     * Request codes must stay distinct: the handlers compare by equality, so two requests sharing
     * a code would be routed to the first matching branch.
     */
    public static final int CREATE_ORDER_CODE = 336;
    public static final int RESERVATION_CODE = 436;
    public static final int ORDER_LIST_CODE = 536;
    public static final int PICK_QR_CODE = 636;
    public static final int IGNORE_EVALUATE_CODE = 736;
    /**
     * 查询订单接口调用对象
     */
    public Call<ResultData<ParkServiceOrderInfoResultData>> orderInfoCall;
    /**
     * Kept only so the latest call object is reachable; unlike orderInfoCall, no method here
     * cancels it.
     */
    public Call<ResultData<ParkServiceOrderResultData>> createOrderCall;
    public Call<ResultData<ParkServiceReservationResultData>> reservationCall;
    /**
     * Held weakly so the presenter does not keep the activity in memory; it is used only to check
     * whether results should still be delivered.
     */
    public WeakReference<BaseActivity> activityRef;
    public ParkServiceRestful parkServiceRestful;

    public ParkServicePresenter(ParkServiceCallback baseView, String mallNo, BaseActivity activity) {
        super(baseView, mallNo);
        activityRef = new WeakReference<>(activity);
        // Built once and shared by every request method below.
        parkServiceRestful = createApi(ParkServiceRestful.class);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMessage) {
        // Skips delivery only when the activity is still referenced and isAlive() is false; if the
        // reference has been cleared, the result still goes to the view.
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isAlive()) {
            return;
        }
        // A request code with no branch here is ignored silently.
        if (requestCode == ORDER_INFO_CODE) {
            getBaseView().onOrderInfoFail(errorMessage);
        } else if (requestCode == CREATE_ORDER_CODE) {
            getBaseView().onCreateOrderFail(errorMessage);
        } else if (requestCode == RESERVATION_CODE) {
            getBaseView().onReserveFail(errorMessage);
        } else if (requestCode == ORDER_LIST_CODE) {
            // Failures for the pick-up address list are reported through onPickCarFail.
            getBaseView().onPickCarFail(errorMessage);
        } else if(requestCode == PICK_QR_CODE){
            getBaseView().onPickQrCodeFail(errorMessage);
        }else if(requestCode == IGNORE_EVALUATE_CODE){
            getBaseView().onIgnoreEvaluateFail(errorMessage);
        }
    }

    @Override
    public void onEmpty(int requestCode) {
        // Only ignore-evaluate treats an empty response as success, because its call carries no
        // typed payload; empty responses for other codes are dropped. This path has no
        // activity-alive check.
        if(requestCode == IGNORE_EVALUATE_CODE){
            getBaseView().onIgnoreEvaluateSuccess();
        }
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData rawResultData) {
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isAlive()) {
            return;
        }
        if (requestCode == ORDER_INFO_CODE) {
            // Each cast depends on the request code being paired with the matching Call type in
            // the enqueue methods; a mismatched code would throw ClassCastException here.
            ParkServiceOrderInfoResultData resultData = (ParkServiceOrderInfoResultData) rawResultData;
            getBaseView().onOrderInfoLoaded(resultData);
        } else if (requestCode == CREATE_ORDER_CODE) {
            ParkServiceOrderResultData resultData = (ParkServiceOrderResultData) rawResultData;
            getBaseView().onCreateOrderSuccess(resultData);
        } else if (requestCode == RESERVATION_CODE) {
            ParkServiceReservationResultData resultData = (ParkServiceReservationResultData) rawResultData;
            getBaseView().onReserveSuccess(resultData);
        } else if (requestCode == ORDER_LIST_CODE) {
            // Raw list type: the list is passed to the view unchecked and unchanged.
            BaseRestfulListResultData resultData = (BaseRestfulListResultData) rawResultData;
            getBaseView().showPickCarAddresses(resultData.getList());
        } else if (requestCode == PICK_QR_CODE){
            ParkPickQrCodeResultData resultData = (ParkPickQrCodeResultData) rawResultData;
            getBaseView().onPickQrCodeLoaded(resultData);
        }else if (requestCode == IGNORE_EVALUATE_CODE){
            getBaseView().onIgnoreEvaluateSuccess();
        }
    }

    /**
     * Only the order-detail call can be cancelled this way; the other requests are not held for
     * cancelling.
     */
    public void cancelOrderInfo() {
        if (orderInfoCall != null) {
            orderInfoCall.cancel();
        }
    }

    /**
     * 查询订单
     */
    public void queryOrderInfo(String carNo) {
        HashMap<String, String> map = new HashMap<>();
        // A null carNo leaves the key out of the query instead of sending a null value.
        if (carNo != null) {
            map.put("carNo", carNo);
        }
        // Cancels any order-detail request still in flight before the field is overwritten, so the
        // field always refers to the newest query.
        cancelOrderInfo();
        // The path string given to getProtocolParams is the same one declared on the interface
        // method.
        orderInfoCall = parkServiceRestful.getParkServiceOrder(getProtocolParams("v1/parking/orderDetail", map));
        orderInfoCall.enqueue(new BaseCallback(ORDER_INFO_CODE, this));
    }

    public void fetchPickQrCode(String orderNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        // The call is kept only in a local variable, so a QR-code request cannot be cancelled
        // after it is enqueued.
        Call<ResultData<ParkPickQrCodeResultData>> call = parkServiceRestful.getPickQrCode(getProtocolParams("v1/parking/getBackCarQRcode", map));
        call.enqueue(new BaseCallback(PICK_QR_CODE, this));
    }

    public void ignoreEvaluate(String orderNo){
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        Call<ResultData> call = parkServiceRestful.ignoreEvaluate(getProtocolParams("v1/parking/ignoreEvaluate", map));
        call.enqueue(new BaseCallback(IGNORE_EVALUATE_CODE, this));
    }

    public void createOrder(String carNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("carNo", carNo);
        // The previous createOrderCall is replaced without being cancelled, so two quick calls
        // both reach the server.
        createOrderCall = parkServiceRestful.createOrder(getProtocolParams("v1/parking/createOrder", map));
        createOrderCall.enqueue(new BaseCallback(CREATE_ORDER_CODE, this));
    }

    public void reserve(String carNo, String time) {
        HashMap<String, String> map = new HashMap<>();
        map.put("carNo", carNo);
        // The time string is sent exactly as given; its format is not checked here.
        map.put("reservationTime", time);
        reservationCall = parkServiceRestful.reservation(getProtocolParams("v1/parking/reserve", map));
        reservationCall.enqueue(new BaseCallback(RESERVATION_CODE, this));
    }
}
