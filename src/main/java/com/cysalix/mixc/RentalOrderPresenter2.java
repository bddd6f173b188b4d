/*
 * Sends two rental requests. Each builds a string map and sends it through getProtocolParams with
 * a path from RentalApiPaths: the order detail by orderNo, and whether a consume code has been
 * used. Replies reach the caller's callback unchanged through LoadCallbackAdapter, and payment
 * verification is inherited from RentalPayRequest.
 */
package com.cysalix.mixc;

import com.cysalix.mixc.rental.model.RentalConsumeCheckModel;
import com.cysalix.mixc.rental.model.RentalOrderDetailModel;
import com.cysalix.mixc.rental.restful.RentalRestful;

import java.util.HashMap;

/**
 * 租借订单详情和核销码状态的请求；确认支付结果继承自 RentalPayRequest。
 */
public class RentalOrderPresenter2 extends RentalPayRequest implements RentalOrderDetailContract.RentalOrderDetailRequest {

    @Override
    public void loadOrderDetail(String orderNo, LoadCallback<RentalOrderDetailModel> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The order number is the only parameter of the detail request.
        params.put("orderNo", orderNo);
        createApi(RentalRestful.class).fetchOrderDetail(getProtocolParams(RentalApiPaths.ORDER_DETAIL_PATH, params))
                .enqueue(new LoadCallbackAdapter<>(callback));
    }

    /**
     * 查询核销码是否已被核销（inFlight 由调用方自己判断）
     */
    public void checkConsumeCode(String consumeCode, int subOrderStatus, boolean inFlight, LoadCallback<RentalConsumeCheckModel> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("consumeCode", consumeCode);
        // The status is sent as decimal text; for example 2 becomes "2".
        params.put("subOrderStatus", String.valueOf(subOrderStatus));
        createApi(RentalRestful.class).checkForConsumeCode(getProtocolParams(RentalApiPaths.CONSUME_CODE_STATUS_PATH, params))
                .enqueue(new LoadCallbackAdapter<>(callback));
    }
}
