/*
 * Declares the Retrofit GET endpoints for the parking valet service: orders, pick-up locations and
 * QR code, driver detail, evaluations, reservations, plus the payment-record detail used by
 * PaymentDetailPresenter. Each method takes a query-parameter map and returns an unexecuted Call.
 * ParkServicePresenter builds that map with getProtocolParams, using the same path string as the
 * matching @GET. The wrappers vary by endpoint: the evaluation submit and ignore calls use a raw
 * ResultData with no typed payload, pick-up locations use ListResultData, and the evaluation list
 * nests BaseRestfulListResultData inside ResultData.
 */
package com.melretec.park.restful;

import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.Call;
import com.melretec.park.model.EvaluateModel;
import com.melretec.park.model.ParkPickQrCodeResultData;
import com.melretec.park.model.ParkServiceOrderInfoResultData;
import com.melretec.park.model.ParkServiceOrderResultData;
import com.melretec.park.model.ParkServiceReservationResultData;
import com.melretec.park.model.PaymentDetailResultData;
import com.melretec.park.model.PickCarAddressModel;
import com.melretec.park.restful.resultdata.DriverInfoResultData;

import java.util.Map;

/**
 * A raw ResultData response carries no typed payload, which is why ParkServicePresenter also
 * accepts an empty result as success for ignoreEvaluate.
 */
public interface ParkServiceRestful {
    /**
     * 查询订单
     */
    @GET("v1/parking/orderDetail")
    Call<ResultData<ParkServiceOrderInfoResultData>> getParkServiceOrder(@QueryMap Map<String, String> params);

    /**
     * 一键叫车-获取上车地点
     */
    @GET("v1/parking/pickupLocs")
    Call<ListResultData<PickCarAddressModel>> pickCarAddress(@QueryMap Map<String, String> params);

    /**
     * 一键叫车-创建订单
     */
    @GET("v1/parking/createOrder")
    Call<ResultData<ParkServiceOrderResultData>> createOrder(@QueryMap Map<String, String> params);

    /**
     * 获取司机信息
     */
    @GET("v1/parking/driverDetail")
    Call<ResultData<DriverInfoResultData>> getDriverInfo(@QueryMap Map<String, String> params);

    /**
     * 取车时获取二维码
     */
    @GET("v1/parking/getBackCarQRcode")
    Call<ResultData<ParkPickQrCodeResultData>> getPickQrCode(@QueryMap Map<String, String> params);

    /**
     * 提交司机评价
     */
    @GET("v1/parking/saveEvaluate")
    Call<ResultData> commitEvaluate(@QueryMap Map<String, String> params);

    /**
     * 忽略评价
     */
    @GET("v1/parking/ignoreEvaluate")
    Call<ResultData> ignoreEvaluate(@QueryMap Map<String, String> params);

    /**
     * 获取车辆缴费详情
     */
    @GET("v1/parkinglot/paymentRecordDetail")
    Call<ResultData<PaymentDetailResultData>> getPaymentDetail(@QueryMap Map<String, String> params);

    /**
     * 获取评价列表
     */
    @GET("v1/parking/customerEvaluate")
    Call<ResultData<BaseRestfulListResultData<EvaluateModel>>> getEvaluateList(@QueryMap Map<String, String> params);

    /**
     * 车辆预约
     */
    @GET("v1/parking/reserve")
    Call<ResultData<ParkServiceReservationResultData>> reservation(@QueryMap Map<String, String> params);

}
