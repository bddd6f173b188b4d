package com.melretec.mixcevent.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.EncodedParam;
import com.cysalix.mixc.FormUrlEncoded;
import com.cysalix.mixc.GET;
import com.cysalix.mixc.POST;
import com.cysalix.mixc.Path;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.RestfulCall;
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
    RestfulCall<ResultData<BaseRestfulListResultData<IdeaClassModel>>> getIdeaClassList(@QueryMap Map<String, String> params);

    /**
     * Fetches the detail of one of the user's class orders. The caller builds every query
     * parameter; nothing is added here.
     */
    @GET("v1/event/idea/userEvent")
    RestfulCall<ResultData<IdeaEventOrderDetailModel>> getEventOrderDetail(@QueryMap Map<String, String> params);

    /**
     * Refund is requested with a GET, so all parameters travel in the query string. The response
     * carries refund information, not just a status.
     */
    @GET("v1/event/idea/order/applyRefund")
    RestfulCall<ResultData<IdeaEventRefundInfoModel>> applyRefund(@QueryMap Map<String, String> params);

    /**
     * The payload is only the base result, so success has to be read from the ResultData envelope.
     */
    @GET("v1/event/idea/order/cancelRefund")
    RestfulCall<ResultData<BaseRestfulResultData>> cancelRefund(@QueryMap Map<String, String> params);

    /**
     * One endpoint covers both delete and cancel, so the action must be chosen through the query
     * parameters.
     */
    @GET("v1/event/idea/order/action")
    RestfulCall<ResultData<BaseRestfulResultData>> deleteOrCaccelEvent(@QueryMap Map<String, String> params);

    /**
     * 继续支付
     */
    @GET("v1/event/idea/pay/toPay")
    RestfulCall<ResultData<IdeaEventSignResultModel>> payAgain(@QueryMap Map<String, String> params);

    /**
     * 报名
     */
    @POST("v1/event/idea/order/generateOrder")
    @FormUrlEncoded
    RestfulCall<ResultData<IdeaEventSignResultModel>> signUpEvent(@EncodedParam Map<String, String> params);

    /**
     * 我的订单列表
     */
    @GET("v1/event/idea/order/list")
    RestfulCall<ResultData<BaseRestfulListResultData<CreativeEventModel>>> getIdeaEventList(@QueryMap Map<String, String> params);

    /**
     * Checks the outcome of a sign-up payment. The response is a verify model, not the sign result
     * returned by payAgain or signUpEvent.
     */
    @GET("v1/event/idea/pay/verifyResult")
    RestfulCall<ResultData<IdeaEventSignVerifyModel>> verfySignPayResult(@QueryMap Map<String, String> params);

    /**
     * 活动详情
     */
    @GET("v1/event/idea/{eventId}")
    RestfulCall<ResultData<IdeaClassDetailResultData>> getIdeaClassDetail(@Path("eventId") String eventId,
                                                                       @QueryMap Map<String, String> params);
}
