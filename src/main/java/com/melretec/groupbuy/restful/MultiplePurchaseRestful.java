/*
 * Declares the Retrofit calls for order lists, order detail and logistics, consume codes and
 * records, order actions, repayment, refunds, and confirming receipt or changing the delivery
 * address. Most are GET calls whose map becomes the query string. getStoreOrderList and
 * requestCouponsConsumedRecord instead POST a form to the shared gateway path with a url_header
 * header, and only fetchWaterMelonRefundPlan fills a path segment. Each method returns a Call that
 * does nothing until it is executed or enqueued.
 */
package com.melretec.groupbuy.restful;

import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.POST;
import retrofit2.http.FieldMap;
import retrofit2.http.GET;
import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.FormUrlEncoded;
import com.melretec.basecommonlib.model.PayInfoResultData;
import com.melretec.groupbuy.model.MultipleConsumeRecordModel;
import com.melretec.groupbuy.model.MultipleDetailConsumeCodeRefreshModel;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;
import com.melretec.groupbuy.model.MultiplePurchaseOrderModel;
import com.melretec.groupbuy.model.StoreOrderItemModel;
import com.melretec.groupbuy.model.WaterMelonRefundPlanModel;
import com.melretec.groupbuy.restful.resultdata.MultipleRefundModel;

import java.util.Map;

/**
 * Both gateway POST methods share the same relative path and header, so the two requests differ
 * only in their form fields, and the map must carry whatever distinguishes the store order list
 * from the coupon consume records. The two consume-record methods return the same ListResultData
 * of MultipleConsumeRecordModel, one by GET query and one by gateway form. getMultipleOrderDetail
 * and getDetailGoodsLogisticDetail both decode a MultiplePurchaseOrderDetailModel, so a change to
 * that model reaches both calls. A null map entry or a null orderNo makes Retrofit throw
 * IllegalArgumentException when the request is built.
 */
public interface MultiplePurchaseRestful {

    /**
     * 拉取商户订单列表
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    Call<ResultData<BaseRestfulListResultData<StoreOrderItemModel>>> getStoreOrderList(@FieldMap Map<String, String> params);


    /**
     * 拉取订单列表
     *
     * @param params
     */
    @GET("v7/coupon/goods/order/list")
    Call<ResultData<BaseRestfulListResultData<MultiplePurchaseOrderModel>>> getMultipleOrderList(@QueryMap Map<String, String> params);

    /**
     * 订单详情
     *
     * @param params
     */
    @GET("v5/coupon/goods/order/detail")
    Call<ResultData<MultiplePurchaseOrderDetailModel>> getMultipleOrderDetail(@QueryMap Map<String, String> params);

    /**
     * 拉取订单物流信息
     *
     * @param params
     */
    @GET(" v1/coupon/goods/order/delivery/detail")
    Call<ResultData<MultiplePurchaseOrderDetailModel>> getDetailGoodsLogisticDetail(@QueryMap Map<String, String> params);


    /**
     * 刷新订单详情消费码
     *
     * @param params
     */
    @GET("v1/coupon/goods/order/detail/consumeCode")
    Call<ResultData<MultipleDetailConsumeCodeRefreshModel>> refreshConsumeCode(@QueryMap Map<String, String> params);

    /**
     * 订单动作
     *
     * @param params
     */
    @GET("v1/coupon/goods/order/action")
    Call<ResultData<BaseRestfulResultData>> orderAction(@QueryMap Map<String, String> params);

    /**
     * 重新支付
     *
     * @param params
     */
    @GET("v1/coupon/goods/order/pay/toPay")
    Call<ResultData<PayInfoResultData>> payAgain(@QueryMap Map<String, String> params);


    /**
     * 拉取消费记录
     *
     * @param params
     */
    @GET("v2/coupon/goods/order/consume/record")
    Call<ListResultData<MultipleConsumeRecordModel>> requestConsumedRecord(@QueryMap Map<String, String> params);

    /**
     * 拉取消费记录
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    Call<ListResultData<MultipleConsumeRecordModel>> requestCouponsConsumedRecord(@FieldMap Map<String, String> params);


    /**
     * 申请退款
     *
     * @param params
     */
    @GET("v1/coupon/goods/order/applyRefund")
    Call<ResultData<BaseRestfulResultData>> applyRefund(@QueryMap Map<String, String> params);


    /**
     * 获取退款列表
     *
     * @param params
     */
    @GET("v1/coupon/goods/order/refund/list")
    Call<ListResultData<MultipleRefundModel>> getRefundList(@QueryMap Map<String, String> params);

    /**
     * 取消退款
     *
     * @param params
     */
    @GET("v1/coupon/goods/order/cancelRefund")
    Call<ResultData<BaseRestfulResultData>> cancelRefund(@QueryMap Map<String, String> params);


    /**
     * 获取退款方案
     * @param orderNo
     * @param params
     */
    @GET("v1/pay/repaymentPlan/{orderNo} ")
    Call<ResultData<WaterMelonRefundPlanModel>> fetchWaterMelonRefundPlan(@Path("orderNo") String orderNo,@QueryMap Map<String,String> params);

    /**
     * 购物车商品确认收货
     * @param params
     */
    @GET("v1/coupon/goods/order/delivery/confirmReceipt")
    Call<ResultData<BaseRestfulResultData>> shoppingCartConfirmGoodReceive(@QueryMap Map<String, String> params);

    /**
     * 修改确认收货地址
     *
     * @param params
     */
    @GET("v1/order/sell/updateLogisticsAddress")
    Call<ResultData<BaseRestfulResultData>> modifyReceiveAddress(@QueryMap Map<String, String> params);


    /**
     * 跨界销售-用户确认收货
     * @param params
     */
    @GET("v1/order/sell/confirmReceipt")
    Call<ListResultData<BaseRestfulResultData>> crossSaleConfirmGoodReceive(@QueryMap Map<String, String> params);


    /**
     * 跨界销售-用户申请退款
     * @param params
     */
    @GET("v1/order/sell/applyRefund")
    Call<ResultData<BaseRestfulResultData>> crossSaleApplyRefund(@QueryMap Map<String, String> params);
}
