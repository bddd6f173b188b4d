package com.melretec.coupon.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.PostRequest;
import com.cysalix.mixc.EncodedParam;
import com.cysalix.mixc.MethodLabel;
import com.cysalix.mixc.RestfulCall;
import com.cysalix.mixc.FormEncoded;
import com.melretec.coupon.model.MallTicketReceiveListResultData;

import java.util.Map;

/**
 * Receiving is a form-encoded POST and listing sends query parameters, but both return
 * MallTicketReceiveListResultData.
 */
public interface MallTicketRestful {

    // 获取可领取的商户专享券列表
    @MethodLabel(value = "v1/mallCoupon/receiveList")
    RestfulCall<ResultData<MallTicketReceiveListResultData>> getMallTicketReceiveList(@QueryMap Map<String, String> params);

    // 领取
    @FormEncoded
    @PostRequest(value = "v1/mallCoupon/get")
    RestfulCall<ResultData<MallTicketReceiveListResultData>> receiveMallTicket(@EncodedParam Map<String, String> params);
}
