package com.melretec.bookedreservation.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.FormBody;
import com.cysalix.mixc.EncodedParam;
import com.cysalix.mixc.MethodLabel;
import com.cysalix.mixc.Path;
import com.cysalix.mixc.PostMethod;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.RestfulCall;
import com.melretec.bookedreservation.model.BRAssignNumDetailModle;
import com.melretec.bookedreservation.model.BRBookOrderModel;
import com.melretec.bookedreservation.model.BRReservationOrderDeailModel;
import com.melretec.bookedreservation.model.BRReservationSeatsModel;
import com.melretec.bookedreservation.model.BRReservationSubmitBackModel;
import com.melretec.bookedreservation.model.BRShopModel;
import com.melretec.bookedreservation.model.BookInfoModel;

import java.util.Map;

public interface BRAssignAndReservationRestful {
    /**
     * 获取餐厅列表数据
     * */
    @MethodLabel(value = "v1/appointment/shops")
    RestfulCall<ResultData<BaseRestfulListResultData<BRShopModel>>> getBRShopList(@QueryMap Map<String, String> params);

    /**
     * 获取预定桌位信息列表接口
     * */
    @MethodLabel(value = "v1/appointment/shops/bookInfo/{shopId}")
    RestfulCall<ResultData<BookInfoModel>> getTableInfoList(@Path("shopId") String shopId,  @QueryMap Map<String, String> params);

    /**
     * 提交餐厅餐位预定接口
     * */
    @PostMethod(value = "v1/appointment/shops/booked/{shopId}")
    @FormBody
    RestfulCall<ResultData<BRBookOrderModel>> submitBookOrder(@Path("shopId") String shopId, @EncodedParam Map<String, String> params);

    /**
     * 获取预定餐位订单详情
     * */
    @MethodLabel(value = "v1/appointment/shops/order/booked/{orderNo}")
    RestfulCall<ResultData<BRAssignNumDetailModle>> getBookOrderDetail(@Path("orderNo") String orderNo, @QueryMap Map<String, String> params);

    /**
     * 获取桌位预定易取号订单列表数据
     * */
    @MethodLabel(value = "v1/appointment/shops/booked/orders")
    RestfulCall<ResultData<BaseRestfulListResultData<BRBookOrderModel>>> getOrderDataList(@QueryMap Map<String, String> params);

    /**
     * 取消预约餐位接口
     * */
    @MethodLabel(value = "v1/appointment/shops/cancel/booked/{orderNo}")
    RestfulCall<ResultData<BRAssignNumDetailModle>> cancelBookOrder(@Path("orderNo") String orderNo, @QueryMap Map<String, String> params);

    /**
     * 获取喜好席位信息列表接口
     * */
    @MethodLabel(value = "v1/appointment/shops/reservation/{shopId}")
    RestfulCall<ResultData<BRReservationSeatsModel>> getReservationTableInfo(@Path("shopId") String shopId, @QueryMap Map<String, String> params);

    /**
     * 提交餐厅喜好预定接口
     * */
    @PostMethod(value = "v1/appointment/shops/reservation/{shopId}")
    @FormBody
    RestfulCall<ResultData<BRReservationSubmitBackModel>> submitReservationSeatOrder(@Path("shopId")String shopId, @EncodedParam Map<String, String> params);

    /**
     * 获取喜好订单详情接口
     * */
    @MethodLabel(value = "v1/appointment/shops/order/reservation/{orderNo}")
    RestfulCall<ResultData<BRReservationOrderDeailModel>> getReservationDetail(@Path("orderNo") String orderNo, @QueryMap Map<String, String> params);

    /**
     * 取消喜好订单接口
     * */
    @MethodLabel(value = "v1/appointment/shops/cancel/reservation/{orderNo}")
    RestfulCall<ResultData<BRReservationOrderDeailModel>> cancelReservationOrder(@Path("orderNo") String orderNo, @QueryMap Map<String, String> params);
}
