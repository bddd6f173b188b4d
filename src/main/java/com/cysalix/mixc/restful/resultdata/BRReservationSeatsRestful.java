package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.mixc.FieldMap;
import com.cysalix.mixc.FormUrlEncoded;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.Post;
import com.cysalix.mixc.PathParam;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.model.BRReservationSeatsModel;
import com.cysalix.mixc.model.BRReservationSubmitBackModel;

import java.util.Map;

import retrofit2.Call;

/**
 * 预定座位restful
 */
public interface BRReservationSeatsRestful {

    /**
     * 获取店内可预定桌位信息
     * @param shopId 店铺ID
     * @param params 传参
     */
    @Get(value = "v1/appointment/shops/reservation/{shopId}")
    Call<ResultData<BRReservationSeatsModel>> getReservationTableInfo(@PathParam(value = "shopId") String shopId, @QueryMap Map<String, String> params);

    /**
     * 提交预定桌位订单
     * @param shopId 店铺ID
     * @param params 传参
     */
    @FormUrlEncoded
    @Post(value = "v1/appointment/shops/reservation/{shopId}")
    Call<ResultData<BRReservationSubmitBackModel>> submitReservationSeatOrder(@PathParam(value = "shopId") String shopId, @FieldMap Map<String, String> params);

}
