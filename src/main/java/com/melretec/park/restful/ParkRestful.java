package com.melretec.park.restful;

import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.MethodLabel3;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.RestfulCall;
import com.melretec.basecommonlib.model.PayInfoResultData;
import com.melretec.park.model.CarModel;
import com.melretec.park.model.ParkInfoResultData;
import com.melretec.park.model.ParkPayVerifyData;
import com.melretec.park.model.PaymentRecordModel;
import com.melretec.park.restful.resultdata.CarParkInfoResultData;
import com.melretec.park.restful.resultdata.TradeInfoResultData;

import java.util.Map;

/**
 * Parking lot, payment and member car endpoints. Each MethodLabel3 path is also passed by callers
 * to getProtocolParams when building params, so a changed path must be changed in both places. All
 * parameters go as a flat string query map. The trade-info lookup uses v2, while the barcode
 * lookup stays on v1. addCar, deleteCar and getCarList all answer with a CarModel list wrapper
 * rather than a single result.
 */
public interface ParkRestful {
    /**
     * 通过条码获取缴费信息
     */
    @MethodLabel3("v1/parkinglot/parkingBarCodeCheckstand")
    RestfulCall<ResultData<TradeInfoResultData>> getBarCodeTradeInfo(@QueryMap Map<String, String> params);

    /**
     * 获取缴费信息
     */
    @MethodLabel3("v2/parkinglot/parkingCheckstand")
    RestfulCall<ResultData<TradeInfoResultData>> getTradeInfo(@QueryMap Map<String, String> params);

    /**
     * 获取车辆在场时信息
     */
    @MethodLabel3("v1/parkinglot/getCarParkingInfo")
    RestfulCall<ResultData<CarParkInfoResultData>> getCarParkInfo(@QueryMap Map<String, String> params);

    /**
     * 支付停车费
     */
    @MethodLabel3("v1/parkinglot/payParkingCharge")
    RestfulCall<ResultData<PayInfoResultData>> payPark(@QueryMap Map<String, String> params);

    /**
     * Checks the outcome of a parking payment. It is the only pay-path endpoint here and sits
     * under v2.
     */
    @MethodLabel3("v2/pay/verifyResult")
    RestfulCall<ResultData<ParkPayVerifyData>> payParkVerify(@QueryMap Map<String, String> params);

    /**
     * 绑定车辆
     */
    @MethodLabel3("v1/memberCar/addCar")
    RestfulCall<ListResultData<CarModel>> addCar(@QueryMap Map<String, String> params);

    /**
     * 解绑车辆
     */
    @MethodLabel3("v1/memberCar/deleteCar")
    RestfulCall<ListResultData<CarModel>> deleteCar(@QueryMap Map<String, String> params);

    /**
     * 获取车辆缴费记录
     */
    @MethodLabel3("v1/parkinglot/getParkingPaymentRecord")
    RestfulCall<ResultData<BaseRestfulListResultData<PaymentRecordModel>>> getPaymentList(@QueryMap Map<String, String> params);

    /**
     * 当前停车场的基础信息
     */
    @MethodLabel3("v1/parkinglot/getParkingLotInfo")
    RestfulCall<ResultData<ParkInfoResultData>> getParkInfo(@QueryMap Map<String, String> params);

    /**
     * 获取车辆列表
     */
    @MethodLabel3("v1/memberCar/queryCarList")
    RestfulCall<ListResultData<CarModel>> getCarList(@QueryMap Map<String, String> param);
}
