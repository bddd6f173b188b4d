/*
 * Declares the valet parking service calls: reservation, pickup locations, driver details, order
 * creation, evaluations, pickup QR code, and order and payment detail. Every method is marked Get
 * and sends its map as query parameters, including createOrder, saveEvaluate and ignoreEvaluate.
 * getPaymentDetail sits under v1/parkinglot like the ParkRestful calls, while the others share the
 * v1/parking prefix.
 */
package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.model.EvaluateModel;
import com.cysalix.mixc.model.PickCarAddressModel;
import com.cysalix.mixc.restful.resultdata.DriverInfoResultData;
import com.cysalix.mixc.restful.resultdata.ParkPickQrCodeResultData;
import com.cysalix.mixc.restful.resultdata.ParkServiceOrderInfoResultData;
import com.cysalix.mixc.restful.resultdata.ParkServiceOrderResultData;
import com.cysalix.mixc.restful.resultdata.ParkServiceReservationResultData;
import com.cysalix.mixc.restful.resultdata.PaymentDetailResultData;

import java.util.Map;

import retrofit2.Call;

/**
 * commitEvaluate and ignoreEvaluate return the raw ResultData type with no type argument, so
 * callers see only the wrapper and no typed payload. pickCarAddress returns a ListResultData of
 * address models, and getEvaluateList returns a list wrapper inside ResultData.
 */
public interface ParkServiceRestful {

    /**
     * 获取预约信息
     */
    @Get(value = "v1/parking/reserve")
    Call<ResultData<ParkServiceReservationResultData>> reservation(@QueryMap Map<String, String> map);

    /**
     * 提车地点选择
     */
    @Get(value = "v1/parking/pickupLocs")
    Call<ListResultData<PickCarAddressModel>> pickCarAddress(@QueryMap Map<String, String> map);

    /**
     * 获取司机信息
     */
    @Get(value = "v1/parking/driverDetail")
    Call<ResultData<DriverInfoResultData>> getDriverInfo(@QueryMap Map<String, String> map);

    /**
     * 创建服务订单并下发
     */
    @Get(value = "v1/parking/createOrder")
    Call<ResultData<ParkServiceOrderResultData>> createOrder(@QueryMap Map<String, String> map);

    /**
     * 获取评价列表
     */
    @Get(value = "v1/parking/customerEvaluate")
    Call<ResultData<BaseRestfulListResultData<EvaluateModel>>> getEvaluateList(@QueryMap Map<String, String> map);

    /**
     * 提交评价
     */
    @Get(value = "v1/parking/saveEvaluate")
    Call<ResultData> commitEvaluate(@QueryMap Map<String, String> map);

    /**
     * 忽略评价
     */
    @Get(value = "v1/parking/ignoreEvaluate")
    Call<ResultData> ignoreEvaluate(@QueryMap Map<String, String> map);

    /**
     * 获取取车二维码
     */
    @Get(value = "v1/parking/getBackCarQRcode")
    Call<ResultData<ParkPickQrCodeResultData>> getPickQrCode(@QueryMap Map<String, String> map);

    /**
     * 获取停车缴费记录详情
     */
    @Get(value = "v1/parkinglot/paymentRecordDetail")
    Call<ResultData<PaymentDetailResultData>> getPaymentDetail(@QueryMap Map<String, String> map);

    /**
     * 获取服务订单详情
     */
    @Get(value = "v1/parking/orderDetail")
    Call<ResultData<ParkServiceOrderInfoResultData>> getParkServiceOrder(@QueryMap Map<String, String> map);
}
