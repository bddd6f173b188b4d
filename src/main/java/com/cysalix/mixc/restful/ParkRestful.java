/*
 * Declares the parking lot and member car calls; every method is marked Get and sends its map as
 * query parameters. A fee lookup works either through the checkstand query or through a barcode,
 * and both yield TradeInfoResultData. payPark then returns PayInfoResultData, and payParkVerify
 * reads the result from the v2 verify path, while the group-buy payment check uses v3.
 */
package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.model.CarModel;
import com.cysalix.mixc.model.PaymentRecordModel;
import com.cysalix.mixc.restful.resultdata.CarParkInfoResultData;
import com.cysalix.mixc.restful.resultdata.ParkInfoResultData;
import com.cysalix.mixc.restful.resultdata.ParkPayVerifyData;
import com.cysalix.mixc.restful.resultdata.PayInfoResultData;
import com.cysalix.mixc.restful.resultdata.TradeInfoResultData;

import java.util.Map;

import retrofit2.Call;

/**
 * The three car methods, addCar, deleteCar and getCarList, share the ListResultData<CarModel>
 * return type, so each response carries a car list in the same shape. getPaymentList uses the list
 * wrapper inside ResultData instead.
 */
public interface ParkRestful {
    /**
     * v2 获取停车缴费详情
     */
    @Get(value = "v2/parkinglot/parkingCheckstand")
    Call<ResultData<TradeInfoResultData>> getTradeInfo(@QueryMap Map<String, String> map);

    /**
     * 根据条形码获取停车缴费信息
     */
    @Get(value = "v1/parkinglot/parkingBarCodeCheckstand")
    Call<ResultData<TradeInfoResultData>> getBarCodeTradeInfo(@QueryMap Map<String, String> map);

    /**
     * 添加车牌号获取全部车牌号列表
     */
    @Get(value = "v1/memberCar/addCar")
    Call<ListResultData<CarModel>> addCar(@QueryMap Map<String, String> map);

    /**
     * 查询车辆停车信息
     */
    @Get(value = "v1/parkinglot/getCarParkingInfo")
    Call<ResultData<CarParkInfoResultData>> getCarParkInfo(@QueryMap Map<String, String> map);

    /**
     * 获取停车场信息
     */
    @Get(value = "v1/parkinglot/getParkingLotInfo")
    Call<ResultData<ParkInfoResultData>> getParkInfo(@QueryMap Map<String, String> map);

    /**
     * 停车缴费
     */
    @Get(value = "v1/parkinglot/payParkingCharge")
    Call<ResultData<PayInfoResultData>> payPark(@QueryMap Map<String, String> map);

    /**
     * 获取支付结果
     */
    @Get(value = "v2/pay/verifyResult")
    Call<ResultData<ParkPayVerifyData>> payParkVerify(@QueryMap Map<String, String> map);

    /**
     * 获取支付记录
     */
    @Get(value = "v1/parkinglot/getParkingPaymentRecord")
    Call<ResultData<BaseRestfulListResultData<PaymentRecordModel>>> getPaymentList(@QueryMap Map<String, String> map);

    /**
     * 删除车牌号获取全部车牌号列表
     */
    @Get(value = "v1/memberCar/deleteCar")
    Call<ListResultData<CarModel>> deleteCar(@QueryMap Map<String, String> map);

    /**
     * 查询全部车牌号
     */
    @Get(value = "v1/memberCar/queryCarList")
    Call<ListResultData<CarModel>> getCarList(@QueryMap Map<String, String> map);

}
