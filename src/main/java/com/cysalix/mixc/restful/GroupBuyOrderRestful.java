/*
 * Declares the group-buy order calls. Each method takes a string map that is sent as query
 * parameters and returns a retrofit2 Call whose ResultData wraps the typed payload. The four
 * refund methods share the v1/order path prefix. orderDetailInfo and getOrderList use v2 paths and
 * read order state.
 */
package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.model.GPOrderModel;
import com.cysalix.mixc.restful.resultdata.ConfirmRefundResultData;
import com.cysalix.mixc.restful.resultdata.OrderDetailInfoResultData;
import com.cysalix.mixc.restful.resultdata.OrderRefundInfoResultData;
import com.cysalix.mixc.restful.resultdata.RefundInfoResultData;

import java.util.Map;

import retrofit2.Call;

/**
 * All seven methods are marked Get, including applyRefund, confirmRefund and cancelRefund.
 * orderAction and cancelRefund return only the BaseRestfulResultData base type, so callers get no
 * endpoint-specific fields from them.
 */
public interface GroupBuyOrderRestful {

    /**
     * 获取退款信息
     */
    @Get(value = "v1/order/confirmRefund/info")
    Call<ResultData<OrderRefundInfoResultData>> getRefundInfo(@QueryMap Map<String, String> map);

    /**
     * 申请退款
     */
    @Get(value = "v1/order/applyRefund")
    Call<ResultData<RefundInfoResultData>> applyRefund(@QueryMap Map<String, String> map);

    /**
     * 确认退款
     */
    @Get(value = "v1/order/confirmRefund")
    Call<ResultData<ConfirmRefundResultData>> confirmRefund(@QueryMap Map<String, String> map);

    /**
     * 获取订单详情
     */
    @Get(value = "v2/order/detail")
    Call<ResultData<OrderDetailInfoResultData>> orderDetailInfo(@QueryMap Map<String, String> map);

    /**
     * 订单操作
     */
    @Get(value = "v1/order/action")
    Call<ResultData<BaseRestfulResultData>> orderAction(@QueryMap Map<String, String> map);

    /**
     * 撤销退款申请
     */
    @Get(value = "v1/order/cancelRefund")
    Call<ResultData<BaseRestfulResultData>> cancelRefund(@QueryMap Map<String, String> map);
    /**
     * 获取我的订单列表
     */
    @Get(value = "v2/order/list")
    Call<ResultData<BaseRestfulListResultData<GPOrderModel>>> getOrderList(@QueryMap Map<String, String> map);
}
