/*
 * Declares the Retrofit service for the creative-camp ("idea") events: class list and detail,
 * sign-up, paying again, checking a payment, the user's order list and detail, and refund and
 * order actions. Each method returns an unexecuted Retrofit Call whose body is parsed into a
 * ResultData envelope around a model. The caller builds every parameter map. Only signUpEvent is a
 * form-encoded POST. All other methods are GETs with query parameters, and getIdeaClassDetail also
 * puts the event id into the path.
 */
package com.melretec.mixcevent.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.Call;
import com.melretec.mixcevent.model.IdeaClassModel;
import com.melretec.mixcevent.model.IdeaEventOrderDetailModel;
import com.melretec.mixcevent.model.IdeaEventRefundInfoModel;
import com.melretec.mixcevent.model.IdeaEventSignResultModel;
import com.melretec.mixcevent.model.IdeaEventSignVerifyModel;
import com.melretec.mixcevent.restful.resultdata.CreativeEventModel;
import com.melretec.mixcevent.restful.resultdata.IdeaClassDetailResultData;

import java.util.Map;

/**
 * 创造营活动
 */
public interface IdeaClassRestful {

    /**
     * 获取课堂列表
     */
    @GET("v1/event/idea/list")
    Call<ResultData<BaseRestfulListResultData<IdeaClassModel>>> getIdeaClassList(@QueryMap Map<String, String> params);

    /**
     * Reads the detail of one of the current user's orders and parses it into
     * IdeaEventOrderDetailModel. The order is chosen only by what the caller puts in params.
     */
    @GET("v1/event/idea/userEvent")
    Call<ResultData<IdeaEventOrderDetailModel>> getEventOrderDetail(@QueryMap Map<String, String> params);

    /**
     * Sent as a GET even though it starts a refund. The reply carries refund information in
     * IdeaEventRefundInfoModel.
     */
    @GET("v1/event/idea/order/applyRefund")
    Call<ResultData<IdeaEventRefundInfoModel>> applyRefund(@QueryMap Map<String, String> params);

    /**
     * The reply is only the base result type, so the caller judges success from the ResultData
     * envelope alone.
     */
    @GET("v1/event/idea/order/cancelRefund")
    Call<ResultData<BaseRestfulResultData>> cancelRefund(@QueryMap Map<String, String> params);

    /**
     * The path names no specific action, so whatever selects between deleting and cancelling must
     * travel in params.
     */
    @GET("v1/event/idea/order/action")
    Call<ResultData<BaseRestfulResultData>> deleteOrCaccelEvent(@QueryMap Map<String, String> params);

    /**
     * 继续支付
     */
    @GET("v1/event/idea/pay/toPay")
    Call<ResultData<IdeaEventSignResultModel>> payAgain(@QueryMap Map<String, String> params);

    /**
     * 报名
     */
    @POST("v1/event/idea/order/generateOrder")
    @FormUrlEncoded
    Call<ResultData<IdeaEventSignResultModel>> signUpEvent(@FieldMap Map<String, String> params);

    /**
     * 我的订单列表
     */
    @GET("v1/event/idea/order/list")
    Call<ResultData<BaseRestfulListResultData<CreativeEventModel>>> getIdeaEventList(@QueryMap Map<String, String> params);

    /**
     * Reads a payment outcome into IdeaEventSignVerifyModel, a different type from the
     * IdeaEventSignResultModel that signUpEvent and payAgain return.
     */
    @GET("v1/event/idea/pay/verifyResult")
    Call<ResultData<IdeaEventSignVerifyModel>> verfySignPayResult(@QueryMap Map<String, String> params);

    /**
     * 活动详情
     */
    @GET("v1/event/idea/{eventId}")
    Call<ResultData<IdeaClassDetailResultData>> getIdeaClassDetail(@Path("eventId") String eventId,
                                                                       @QueryMap Map<String, String> params);
}
