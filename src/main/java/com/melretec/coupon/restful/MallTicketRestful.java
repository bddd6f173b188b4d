/*
 * Declares the two Retrofit calls for merchant-exclusive mall coupons: fetching the receivable
 * list with query parameters and claiming one with a form-encoded POST.
 */
package com.melretec.coupon.restful;

import com.cysalix.lib.restful.result.ResultData;
import retrofit2.http.QueryMap;
import retrofit2.http.POST;
import retrofit2.http.FieldMap;
import retrofit2.http.GET;
import retrofit2.Call;
import retrofit2.http.FormUrlEncoded;
import com.melretec.coupon.model.MallTicketReceiveListResultData;

import java.util.Map;

public interface MallTicketRestful {

    // 获取可领取的商户专享券列表
    @GET(value = "v1/mallCoupon/receiveList")
    Call<ResultData<MallTicketReceiveListResultData>> getMallTicketReceiveList(@QueryMap Map<String, String> params);

    // 领取
    @FormUrlEncoded
    @POST(value = "v1/mallCoupon/get")
    Call<ResultData<MallTicketReceiveListResultData>> receiveMallTicket(@FieldMap Map<String, String> params);
}
