/*
 * Declares the Retrofit endpoints for two restaurant booking flows: booking a table and booking a
 * preferred seat. Both flows take the same path: load the shop list or the seat info for one shop,
 * submit an order for that shop, then fetch or cancel the resulting order by its order number.
 * Retrofit builds the implementation. Every method returns a Call whose body is wrapped in
 * ResultData, so nothing is sent until the caller executes or enqueues it.
 */
package com.melretec.bookedreservation.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.bookedreservation.model.BRAssignNumDetailModle;
import com.melretec.bookedreservation.model.BRBookOrderModel;
import com.melretec.bookedreservation.model.BRReservationOrderDeailModel;
import com.melretec.bookedreservation.model.BRReservationSeatsModel;
import com.melretec.bookedreservation.model.BRReservationSubmitBackModel;
import com.melretec.bookedreservation.model.BRShopModel;
import com.melretec.bookedreservation.model.BookInfoModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Path parameters are substituted into the relative URLs and extra query parameters come from the
 * QueryMap. The two submit methods are FormUrlEncoded POSTs whose body fields come from the
 * FieldMap. The two cancel calls are plain GETs: the order number goes in the path and the
 * response is the order detail type of that flow.
 */
public interface BRAssignAndReservationRestful {
    /**
     * 获取餐厅列表数据
     * */
    @GET("v1/appointment/shops")
    Call<ResultData<BaseRestfulListResultData<BRShopModel>>> getBRShopList(@QueryMap Map<String, String> params);

    /**
     * 获取预定桌位信息列表接口
     * */
    @GET("v1/appointment/shops/bookInfo/{shopId}")
    Call<ResultData<BookInfoModel>> getTableInfoList(@Path("shopId") String shopId,  @QueryMap Map<String, String> params);

    /**
     * 提交餐厅餐位预定接口
     * */
    @POST("v1/appointment/shops/booked/{shopId}")
    @FormUrlEncoded
    Call<ResultData<BRBookOrderModel>> submitBookOrder(@Path("shopId") String shopId, @FieldMap Map<String, String> params);

    /**
     * 获取预定餐位订单详情
     * */
    @GET("v1/appointment/shops/order/booked/{orderNo}")
    Call<ResultData<BRAssignNumDetailModle>> getBookOrderDetail(@Path("orderNo") String orderNo, @QueryMap Map<String, String> params);

    /**
     * 获取桌位预定易取号订单列表数据
     * */
    @GET("v1/appointment/shops/booked/orders")
    Call<ResultData<BaseRestfulListResultData<BRBookOrderModel>>> getOrderDataList(@QueryMap Map<String, String> params);

    /**
     * 取消预约餐位接口
     * */
    @GET("v1/appointment/shops/cancel/booked/{orderNo}")
    Call<ResultData<BRAssignNumDetailModle>> cancelBookOrder(@Path("orderNo") String orderNo, @QueryMap Map<String, String> params);

    /**
     * 获取喜好席位信息列表接口
     * */
    @GET("v1/appointment/shops/reservation/{shopId}")
    Call<ResultData<BRReservationSeatsModel>> getReservationTableInfo(@Path("shopId") String shopId, @QueryMap Map<String, String> params);

    /**
     * 提交餐厅喜好预定接口
     * */
    @POST("v1/appointment/shops/reservation/{shopId}")
    @FormUrlEncoded
    Call<ResultData<BRReservationSubmitBackModel>> submitReservationSeatOrder(@Path("shopId")String shopId, @FieldMap Map<String, String> params);

    /**
     * 获取喜好订单详情接口
     * */
    @GET("v1/appointment/shops/order/reservation/{orderNo}")
    Call<ResultData<BRReservationOrderDeailModel>> getReservationDetail(@Path("orderNo") String orderNo, @QueryMap Map<String, String> params);

    /**
     * 取消喜好订单接口
     * */
    @GET("v1/appointment/shops/cancel/reservation/{orderNo}")
    Call<ResultData<BRReservationOrderDeailModel>> cancelReservationOrder(@Path("orderNo") String orderNo, @QueryMap Map<String, String> params);
}
