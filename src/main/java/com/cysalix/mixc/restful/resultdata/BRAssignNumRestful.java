/*
 * Declares two endpoints for one shop, and each puts shopId into the URL path: a GET that takes
 * extra query parameters and reads booking info, and a POST marked FormUrlEncoded that sends a
 * field map to submit a booking order. Each method returns a retrofit2 Call wrapping ResultData,
 * and the Call does nothing until it is executed or enqueued.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.mixc.FieldMap;
import com.cysalix.mixc.FormUrlEncoded;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.Post;
import com.cysalix.mixc.PathParam;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.model.BRBookOrderModel;
import com.cysalix.mixc.model.BookInfoModel;

import java.util.Map;

import retrofit2.Call;

public interface BRAssignNumRestful {

    /**
     * 获取店内桌位信息
     */
    @Get(value = "v1/appointment/shops/bookInfo/{shopId}")
    Call<ResultData<BookInfoModel>> getTableInfoList(@PathParam(value = "shopId") String shopId, @QueryMap Map<String, String> params);

    /**
     * 提交预约订单
     */
    @FormUrlEncoded
    @Post(value = "v1/appointment/shops/booked/{shopId}")
    Call<ResultData<BRBookOrderModel>> submitBookOrder(@PathParam(value = "shopId") String shopId, @FieldMap Map<String, String> params);
}
