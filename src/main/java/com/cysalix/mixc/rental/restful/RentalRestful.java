/*
 * Declares the Retrofit GET endpoints the rental feature calls. Each method maps a path to a Call
 * whose body is parsed into a result wrapper, and all request arguments go in as a flat string
 * query map. Most endpoints wrap their payload in BaseLibResultData. The order list, the home
 * categories and the location config use ResultData instead, so callers unwrap two different
 * shapes. The confirm-purchase, pay-again and verify endpoints make up the order and payment flow,
 * and the caller decides their order.
 */
package com.cysalix.mixc.rental.restful;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import retrofit2.http.QueryMap;
import retrofit2.http.GET;
import retrofit2.Call;
import com.cysalix.mixc.rental.model.OrderCancelSuccessModel;
import com.cysalix.mixc.rental.model.RentalConsumeCheckModel;
import com.cysalix.mixc.rental.model.RentalHomeListModel;
import com.cysalix.mixc.rental.model.RentalInfoDetailModel;
import com.cysalix.mixc.rental.model.RentalLocConfigModel;
import com.cysalix.mixc.rental.model.RentalMyOrderListItemModel;
import com.cysalix.mixc.rental.model.RentalOrderDetailModel;
import com.cysalix.mixc.rental.model.RentalOrderPayAgainModel;
import com.cysalix.mixc.rental.model.RentalPurchaseConfirmedModel;

import java.util.Map;

/**
 * Retrofit builds the implementation from this interface. Every key and value in a query map
 * becomes a URL query parameter, so callers supply identifiers and paging values as strings.
 */
public interface RentalRestful {


    /**
     * 租借详情
     */
    @GET("v2/rental/category/id")
    Call<BaseLibResultData<RentalInfoDetailModel>> fetchRentalInfoDetailData(@QueryMap Map<String ,String >params);


    /**
     * 取消/删除订单
     */
    @GET("v1/rental/order/action")
    Call<BaseLibResultData<OrderCancelSuccessModel>> cancelOrDeleteOrder(@QueryMap Map<String ,String >params);

    /**
     * 订单详情
     */
    @GET("v2/rental/order/detail")
    Call<BaseLibResultData<RentalOrderDetailModel>> fetchOrderDetail(@QueryMap Map<String , String> params);



    /**
     * 用户信息
     */
    @GET("v4/member/getPersonalData")
    Call<BaseLibResultData<UserInfoResultData>> fetchUserInfo(@QueryMap Map<String, String>params);


    /**
     * 验证订单状态
     */
    @GET("v1/rental/order/pay/verifyResult")
    Call<BaseLibResultData<String>> verifyOrder(@QueryMap Map<String, String>params);

    /**
     * 确认购买
     */
    @GET("v1/rental/order/generateOrder")
    Call<BaseLibResultData<RentalPurchaseConfirmedModel>> confirmToPurchase(@QueryMap Map<String , String> params);


    /**
     * 检查核销码状态
     */
    @GET("v1/rental/consumeCode/status")
    Call<BaseLibResultData<RentalConsumeCheckModel>> checkForConsumeCode(@QueryMap Map<String , String> params);


    /**
     * 继续支付
     */
    @GET("v1/rental/order/toPay")
    Call<BaseLibResultData<RentalOrderPayAgainModel>> payOrderAgain(@QueryMap Map<String , String> params);

    /**
     * 我的订单列表
     */
    @GET("v1/rental/order/list")
    Call<ResultData<BaseRestfulListResultData<RentalMyOrderListItemModel>>> fetchOrderList(@QueryMap Map<String, String> params);

    /**
     * 获取租借首页数据
     */
    @GET("v1/rental/categories")
    Call<ResultData<RentalHomeListModel>> fetchRentalHomeListData(@QueryMap Map<String ,String >params);

    /**
     * Fetches the rental location configuration, wrapped in ResultData like the home list rather
     * than BaseLibResultData.
     */
    @GET("v1/rental/config")
    Call<ResultData<RentalLocConfigModel>> fetchRentalLocConfig(@QueryMap Map<String, String> params);
}
