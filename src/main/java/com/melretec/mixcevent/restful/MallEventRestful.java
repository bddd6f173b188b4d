/*
 * Declares the Retrofit service for ordinary mall events: event and calendar lists, event detail,
 * sign-up, ticket coupon lookup, coupon deletion and the user's own events. Paths mix the v1, v2
 * and v3 API prefixes, so each method must keep its own prefix. getEventCouponInfo is the only
 * method whose body is parsed into BaseLibResultData rather than ResultData, so its caller unwraps
 * a different envelope. signUpEvent posts form fields, deleteEvent uses HTTP DELETE, and the rest
 * are GETs with query maps.
 */
package com.melretec.mixcevent.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.Call;
import com.melretec.basecommonlib.model.BaseMallEventResultData;
import com.melretec.mixcevent.restful.resultdata.MallEventCalendarResultData;
import com.melretec.mixcevent.restful.resultdata.MallEventDetailResultData;
import com.melretec.mixcevent.restful.resultdata.SignUpEventResultData;

import java.util.Map;

/**
 * 活动API
 */
public interface MallEventRestful {
    /**
     * 获取活动日历数据
     */
    @GET("v2/event/list")
    Call<ResultData<BaseRestfulListResultData<BaseMallEventResultData>>> getCalendarEventList(@QueryMap Map<String, String> params);

    /**
     * 获取活动日历数据
     */
    @GET("v1/event/calendar")
    Call<ResultData<MallEventCalendarResultData>> getEventCalendar(@QueryMap Map<String, String> params);

    /**
     * 获取活动详情
     */
    @GET("v1/event/{eventId}")
    Call<ResultData<MallEventDetailResultData>> getEventDetail(@Path("eventId") String eventId,
                                                                          @QueryMap Map<String, String> params);

    /**
     * 活动报名
     */
    @POST("v2/event/signup")
    @FormUrlEncoded
    Call<ResultData<SignUpEventResultData>> signUpEvent(@FieldMap Map<String, String> params);

    /**
     * 获取用户票券信息
     */
    @GET("v1/event/couponinfo/{couponNo}")
    Call<BaseLibResultData<SignUpEventResultData>> getEventCouponInfo(@Path("couponNo") String couponNo,
                                                                          @QueryMap Map<String, String> params);

    /**
     * The record to remove is found by the coupon number placed in the path, not by an event id.
     * Other values go as query parameters because the request has no body.
     */
    @DELETE("v1/event/coupon/{couponNo}")
    Call<ResultData<BaseRestfulResultData>> deleteEvent(@Path("couponNo") String couponNo,
                                                               @QueryMap Map<String, String> params);

    /**
     * Each list item is a SignUpEventResultData, the same type that signUpEvent and
     * getEventCouponInfo return, so one model serves all three calls.
     */
    @GET("v3/event/usereventlist")
    Call<ResultData<BaseRestfulListResultData<SignUpEventResultData>>> getUserEvents(@QueryMap Map<String, String> params);
}
