package com.melretec.scanpoint.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.GET;
import retrofit2.Call;

import java.util.Map;

/**
 * @desc 推荐优惠券
 */
public interface RecommendCouponRestful {

    /**
     * 获取扫码后推荐券列表
     */
    @GET("v1/coupon/scan/getRecommendCoupon")
    Call<ResultData<ScanResultTicketListResultData>> getRecommendCoupon(@QueryMap Map<String, String> params);

    /**
     * 领取扫码后推荐券
     */
    @GET("v1/coupon/get/scan/{groupCouponId}")
    Call<ResultData<BaseRestfulResultData>> receiveRecommendCoupon(@Path("groupCouponId") String groupCouponId, @QueryMap Map<String, String> params);

}
