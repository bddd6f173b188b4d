/*
 * Posts the order number, the pay way and the payment's raw payData to the verify-pay-result path,
 * and passes the server's reply string to the callback. ERROR_CODE is the value callers compare a
 * failure code against.
 */
package com.cysalix.mixc;

import com.cysalix.mixc.rental.restful.RentalRestful;

import java.util.HashMap;

/**
 * 租借订单支付后向后台确认支付结果
 */
public class RentalPayRequest extends MallBaseHelper {

    /**
     * 后台尚未收到支付结果：留在当前页，不转到待支付页
     */
    public static final int ERROR_CODE = -1;

    public void verifyPayResult(String payData, int payType, String orderNo, LoadCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // The pay type int is sent as text, for example 1 becomes "1".
        params.put("payWay", String.valueOf(payType));
        // A null payData is sent as an empty string, so the key is present in every request.
        params.put("payData", payData == null ? "" : payData);
        createApi(RentalRestful.class).verifyOrder(getProtocolParams(RentalApiPaths.VERIFY_PAY_RESULT_PATH, params))
                .enqueue(new LoadCallbackAdapter<>(callback));
    }
}
