/*
 * Sends two rental order requests through the RentalRestful API from createApi: paying an order
 * again, and cancelling it. Each method checks the order number, builds a string map of
 * parameters, wraps the map with getProtocolParams under an endpoint path, and enqueues the call.
 * Success results and failure details go to the caller's LoadCallback unchanged.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.rental.model.OrderCancelSuccessModel;
import com.cysalix.mixc.rental.model.RentalOrderPayAgainModel;
import com.cysalix.mixc.rental.restful.RentalRestful;
import com.melretec.basecommonlib.restful.MixcBaseCallback;

import java.util.HashMap;

public class RentalOrderPresenter extends MallBaseHelper implements RentalOrderContract2.RentalOrderApi {

    @Override
    public void payAgain(String rentalOrderNo, int payWay, LoadCallback<RentalOrderPayAgainModel> callback) {
        // An empty or null order number shows a toast and returns at once, and the callback is
        // never called.
        if (TextUtils.isEmpty(rentalOrderNo)){
            ToastUtils.toast(BaseLibApplication.getInstance(), "orrderNO为空！");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", rentalOrderNo);
        map.put("payWay", String.valueOf(payWay));
        createApi(RentalRestful.class).payOrderAgain(getProtocolParams("v1/rental/order/toPay", map))
                .enqueue(new MixcBaseCallback<RentalOrderPayAgainModel>() {
                    @Override
                    public void onSuccess(RentalOrderPayAgainModel result) {
                       callback.loadDataSuccess(result);
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int stateCode, String message) {
                        // The error type, state code and message go straight to the caller's
                        // onError; no toast is shown here.
                        callback.onError(errorType, stateCode, message);
                    }
                });
    }

    @Override
    public void cancelOrder(String rentalOrderNo, int   type, LoadCallback<OrderCancelSuccessModel> callback ) {
        if (TextUtils.isEmpty(rentalOrderNo)){
            ToastUtils.toast(BaseLibApplication.getInstance(), "orrderNO为空！");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", rentalOrderNo);
        // The action value is RentalApiPaths.startPage in its string form.
        map.put("action", String.valueOf(RentalApiPaths.startPage));
        createApi(RentalRestful.class).cancelOrDeleteOrder(getProtocolParams("v1/rental/order/action", map))
                .enqueue(new MixcBaseCallback<OrderCancelSuccessModel>() {
                    @Override
                    public void onSuccess(OrderCancelSuccessModel result) {
                        callback.loadDataSuccess(result);
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int stateCode, String message) {
                        callback.onError(errorType, stateCode, message);
                    }
                });
    }
}
