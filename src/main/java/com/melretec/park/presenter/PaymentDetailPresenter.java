/*
 * Loads one payment record's detail and shows it, or shows an error page on failure.
 * loadPaymentDetail enqueues the request tagged with DETAIL_REQUEST_CODE, and the overridden
 * handlers receive the result. They deliver it to the view without checking the request code or
 * whether the page is still alive.
 */
package com.melretec.park.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.PaymentDetailView;
import retrofit2.Call;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.park.model.PaymentDetailResultData;
import com.melretec.park.restful.ParkServiceRestful;

import java.util.HashMap;
import java.util.Map;

public class PaymentDetailPresenter extends BasePresenter<PaymentDetailView> {

    /**
     * Tag handed to BaseCallback; neither handler here reads it.
     */
    public static int DETAIL_REQUEST_CODE = 123;

    public PaymentDetailPresenter(PaymentDetailView baseView, String mallNo) {
        super(baseView, mallNo);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMessage) {
        // All failures go to showErrorPage, with no check of the request code or of whether the page
        // is still alive.
        getBaseView().showErrorPage(errorMessage);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData rawResultData) {
        // The cast is safe only because this presenter issues a single request type whose payload
        // is PaymentDetailResultData.
        PaymentDetailResultData data = (PaymentDetailResultData) rawResultData;
        getBaseView().showPaymentDetail(data);
    }

    /**
     * 请求详情
     *
     * @param paymentId
     */
    public void loadPaymentDetail(String paymentId) {
        // A fresh API instance is created on every call rather than kept in a field.
        ParkServiceRestful parkServiceRestful = createApi(ParkServiceRestful.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("paymentId", paymentId);
        Map<String, String> protocolParams = getProtocolParams("v1/parkinglot/paymentRecordDetail", params);
        Call<ResultData<PaymentDetailResultData>> detailResultDataRestfulCall = parkServiceRestful.getPaymentDetail(protocolParams);
        detailResultDataRestfulCall.enqueue(new BaseCallback(DETAIL_REQUEST_CODE, this));
    }
}
