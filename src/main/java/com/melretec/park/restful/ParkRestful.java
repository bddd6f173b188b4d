/*
 * Declares the Retrofit endpoints for parking-lot payment and member cars. Every method is a GET
 * whose parameters all go into the query string through @QueryMap. Each returns a Call that has
 * not run yet, which a presenter enqueues with a BaseCallback. The response wrappers differ: the
 * car list, add and delete endpoints use ListResultData, while the rest use ResultData around a
 * typed payload.
 */
package com.melretec.park.restful;

import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.Call;
import com.melretec.basecommonlib.model.PayInfoResultData;
import com.melretec.park.model.CarModel;
import com.melretec.park.model.ParkInfoResultData;
import com.melretec.park.model.ParkPayVerifyData;
import com.melretec.park.model.PaymentRecordModel;
import com.melretec.park.restful.resultdata.CarParkInfoResultData;
import com.melretec.park.restful.resultdata.TradeInfoResultData;

import java.util.Map;

public interface ParkRestful {
    /**
     * 通过条码获取缴费信息
     */
    @GET("v1/parkinglot/parkingBarCodeCheckstand")
    Call<ResultData<TradeInfoResultData>> getBarCodeTradeInfo(@QueryMap Map<String, String> params);

    /**
     * 获取缴费信息
     */
    @GET("v2/parkinglot/parkingCheckstand")
    Call<ResultData<TradeInfoResultData>> getTradeInfo(@QueryMap Map<String, String> params);

    /**
     * 获取车辆在场时信息
     */
    @GET("v1/parkinglot/getCarParkingInfo")
    Call<ResultData<CarParkInfoResultData>> getCarParkInfo(@QueryMap Map<String, String> params);

    /**
     * 支付停车费
     */
    @GET("v1/parkinglot/payParkingCharge")
    Call<ResultData<PayInfoResultData>> payPark(@QueryMap Map<String, String> params);

    /**
     * Checks the outcome of a parking payment under the v2 pay path, returning ParkPayVerifyData.
     */
    @GET("v2/pay/verifyResult")
    Call<ResultData<ParkPayVerifyData>> payParkVerify(@QueryMap Map<String, String> params);

    /**
     * 绑定车辆
     */
    @GET("v1/memberCar/addCar")
    Call<ListResultData<CarModel>> addCar(@QueryMap Map<String, String> params);

    /**
     * 解绑车辆
     */
    @GET("v1/memberCar/deleteCar")
    Call<ListResultData<CarModel>> deleteCar(@QueryMap Map<String, String> params);

    /**
     * 获取车辆缴费记录
     */
    @GET("v1/parkinglot/getParkingPaymentRecord")
    Call<ResultData<BaseRestfulListResultData<PaymentRecordModel>>> getPaymentList(@QueryMap Map<String, String> params);

    /**
     * 当前停车场的基础信息
     */
    @GET("v1/parkinglot/getParkingLotInfo")
    Call<ResultData<ParkInfoResultData>> getParkInfo(@QueryMap Map<String, String> params);

    /**
     * 获取车辆列表
     */
    @GET("v1/memberCar/queryCarList")
    Call<ListResultData<CarModel>> getCarList(@QueryMap Map<String, String> param);
}
