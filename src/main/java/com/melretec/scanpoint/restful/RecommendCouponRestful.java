package com.melretec.scanpoint.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.PathParam;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.MethodLabel3;
import com.cysalix.mixc.RestfulCall;

import java.util.Map;

/**
 * @desc 推荐优惠券
 */
public interface RecommendCouponRestful {

    /**
     * 获取扫码后推荐券列表
     */
    @MethodLabel3("v1/coupon/scan/getRecommendCoupon")
    RestfulCall<ResultData<ScanResultTicketListResultData>> getRecommendCoupon(@QueryMap Map<String, String> params);

    /**
     * 领取扫码后推荐券
     */
    @MethodLabel3("v1/coupon/get/scan/{groupCouponId}")
    RestfulCall<ResultData<BaseRestfulResultData>> receiveRecommendCoupon(@PathParam("groupCouponId") String groupCouponId, @QueryMap Map<String, String> params);

}
