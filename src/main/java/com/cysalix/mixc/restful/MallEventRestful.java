/*
 * Declares the mall event calls for listing, detail, sign-up, cancelling a sign-up and the user's
 * calendar. getEventDetail and deleteEvent take a path parameter whose value replaces the matching
 * placeholder in the route, eventId and couponNo respectively, while the map still supplies query
 * parameters. signUpEvent alone posts form fields. deleteEvent uses the DeleteMethod annotation,
 * and the rest are marked Get.
 */
package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.DeleteMethod;
import com.cysalix.mixc.FieldMap;
import com.cysalix.mixc.FormUrlEncoded;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.PathParam;
import com.cysalix.mixc.Post;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.restful.resultdata.BaseMallEventResultData;
import com.cysalix.mixc.restful.resultdata.MallEventCalendarResultData;
import com.cysalix.mixc.restful.resultdata.MallEventDetailResultData;
import com.cysalix.mixc.restful.resultdata.SignUpEventResultData;

import java.util.Map;

import retrofit2.Call;

/**
 * Result types are shared in pairs. getMallEvents and getCalendarEventList both list
 * BaseMallEventResultData. signUpEvent's result type is also the element type of getUserEvents, so
 * a sign-up response has the same shape as an entry in the user's event list.
 */
public interface MallEventRestful {

    /**
     * 获取活动列表
     */
    @Get(value = "v3/event/querylist")
    Call<ResultData<BaseRestfulListResultData<BaseMallEventResultData>>> getMallEvents(@QueryMap Map<String, String> map);


    /**
     * 获取活动详情
     */
    @Get(value = "v1/event/{eventId}")
    Call<ResultData<MallEventDetailResultData>> getEventDetail(@PathParam(value = "eventId") String eventId, @QueryMap Map<String, String> map);

    /**
     * 活动报名
     */
    @FormUrlEncoded
    @Post(value = "v2/event/signup")
    Call<ResultData<SignUpEventResultData>> signUpEvent(@FieldMap Map<String, String> map);

    /**
     * 我的报名活动列表
     */
    @Get(value = "v3/event/usereventlist")
    Call<ResultData<BaseRestfulListResultData<SignUpEventResultData>>> getUserEvents(@QueryMap Map<String, String> map);

    /**
     * 取消报名
     */
    @DeleteMethod(value = "v1/event/coupon/{couponNo}")
    Call<ResultData<BaseRestfulResultData>> deleteEvent(@PathParam(value = "couponNo") String couponNo, @QueryMap Map<String, String> map);

    /**
     * 我的活动（日历）
     */
    @Get(value = "v1/event/calendar")
    Call<ResultData<MallEventCalendarResultData>> getEventCalendar(@QueryMap Map<String, String> map);

    /**
     * 获取我的活动（日历）列表
     */
    @Get(value = "v1/event/list")
    Call<ResultData<BaseRestfulListResultData<BaseMallEventResultData>>> getCalendarEventList(@QueryMap Map<String, String> map);
}
