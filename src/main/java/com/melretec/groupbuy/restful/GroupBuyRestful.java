/*
 * Declares the Retrofit HTTP calls for goods detail, flash-sale lists and details, discount
 * packages, orders, payment and reminder subscriptions. Calling a method sends nothing: Retrofit
 * builds the request from the annotations, and the returned Call runs it only on execute or
 * enqueue, and only once per Call. GET methods put the map in the query string, the FormUrlEncoded
 * POST methods send it as a form body, and Path arguments fill the {gbId} or {discountPackageId}
 * segment. Responses arrive in either a ResultData or a BaseLibResultData envelope, so each caller
 * must unwrap the one its method declares.
 */
package com.melretec.groupbuy.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.POST;
import retrofit2.http.FieldMap;
import retrofit2.http.GET;
import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.FormUrlEncoded;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;
import com.melretec.basecommonlib.model.PayInfoResultData;
import com.melretec.basecommonlib.restful.resultdata.VerifyPayResultData;
import com.melretec.groupbuy.model.FlashSaleOriginalModel;
import com.melretec.groupbuy.restful.resultdata.DiscountPackageInfo;
import com.melretec.groupbuy.restful.resultdata.GoodDetailResultData;
import com.melretec.groupbuy.restful.resultdata.GoodHomeListResultData;
import com.melretec.groupbuy.restful.resultdata.GroupBuyGoodActionResultData;
import com.melretec.groupbuy.restful.resultdata.GroupBuyMiaoshaResultData;

import java.util.List;
import java.util.Map;

/**
 * Retrofit rejects a null path argument, a null map, or a null key or value in a query or field
 * map with an IllegalArgumentException when the request is built, so every entry must be filled
 * before the call. The relative paths resolve against the base URL of the Retrofit instance that
 * creates this interface. MultiplePurchaseRestful also has a payAgain: this one targets
 * v2/goods/order/pay/toPay and that one v1/coupon/goods/order/pay/toPay, and both decode the same
 * PayInfoResultData.
 */
public interface GroupBuyRestful {

    /**
     * 获取商品详情
     *
     * @param discountId
     * @param params
     */
    @GET("v3/coupon/goods/{gbId}")
    Call<BaseLibResultData<GoodDetailResultData>> getGoodDetail(@Path("gbId") String discountId,
                                                                       @QueryMap Map<String, String> params);

    /**
     * 限时购详情
     *
     * @param discountId
     * @param params
     */
    @GET("v1/mk/flashSale/detail/{gbId}")
    Call<BaseLibResultData<GoodDetailResultData>> getFlashSaleGoodDetail(@Path("gbId") String discountId,
                                                                                @QueryMap Map<String, String> params);

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("v2/coupon/goods/order/generateOrder")
    Call<ResultData<PayInfoResultData>> createOrder(@FieldMap Map<String, String> params);

    /**
     * 获取通兑优惠券首页数据
     *
     * @param params
     */
    @GET("v1/coupon/goods/homeList")
    Call<ResultData<GoodHomeListResultData>> getDiscountHome(@QueryMap Map<String, String> params);

    /**
     * 获取限时购购买列表
     *
     * @param params
     */
    @GET("v1/mk/flashSale/list")
    Call<BaseLibResultData<List<FlashSaleOriginalModel>>> getFlashSaleList(@QueryMap Map<String, String> params);

    /**
     * 取消/开启订阅
     *
     * @param params
     */
    @GET("v1/coupon/goods/nofity")
    Call<ResultData<GroupBuyGoodActionResultData>> cancelOrOpenNotify(@QueryMap Map<String, String> params);

    /**
     * Sends the map as the query of v2/groupbuy/flashsalelist and decodes the same
     * GroupBuyMiaoshaResultData type as getMyNotifyList, so a change to that type affects both
     * calls.
     */
    @GET("v2/groupbuy/flashsalelist")
    Call<ResultData<GroupBuyMiaoshaResultData>> getMiaoShaList(@QueryMap Map<String, String> params);

    /**
     * Reads v2/groupbuy/nofity_list with the given query map, and its result shape is tied to
     * getMiaoShaList through the shared type.
     */
    @GET("v2/groupbuy/nofity_list")
    Call<ResultData<GroupBuyMiaoshaResultData>> getMyNotifyList(@QueryMap Map<String, String> params);


    /**
     * 获取通兑优惠券列表
     *
     * @param params
     */
    @GET("v1/coupon/goods/list")
    Call<ResultData<BaseRestfulListResultData<GroupPurchaseGoodModel>>> getDiscountList(@QueryMap Map<String, String> params);

    /**
     * 重新支付
     *
     * @param params
     */
    @GET("v2/goods/order/pay/toPay")
    Call<ResultData<PayInfoResultData>> payAgain(@QueryMap Map<String, String> params);

    /**
     * 获取商品优惠套餐列表
     *
     * @param params
     */
    @GET("v1/coupon/goods/discountPackage/list")
    Call<ResultData<BaseRestfulListResultData<DiscountPackageInfo>>> getGoodDiscountPackageList(@QueryMap Map<String,String> params);

    /**
     * 商品优惠套餐
     *
     * @param packageId
     * @param params
     */
    @GET("v1/coupon/goods/discountPackage/detail/{discountPackageId}")
    Call<ResultData<DiscountPackageInfo>> getDiscountPackageDetail(@Path("discountPackageId") String packageId, @QueryMap Map<String,String> params);


    /**
     * 创建订阅
     *
     * @param goodId
     * @param params
     */
    @FormUrlEncoded
    @POST("v1/mk/flashSale/remind/subscribe/{gbId}")
    Call<BaseLibResultData> subscribeRemind(@Path("gbId") String goodId, @FieldMap Map<String, String> params);

    /**
     * 取消订阅
     *
     * @param goodId
     * @param params
     */
    @FormUrlEncoded
    @POST("v1/mk/flashSale/remind/unsubscribe/{gbId}")
    Call<BaseLibResultData> unSubscribeRemind(@Path("gbId") String goodId, @FieldMap Map<String, String> params);


    /**
     * 创建购物车订单
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    Call<ResultData<PayInfoResultData>> createOrderByShoppingCar(@FieldMap Map<String, String> params);

    /**
     * 验证支付结果
     */
    @GET("v2/coupon/goods/order/pay/verifyResult")
    Call<ResultData<VerifyPayResultData>> verifyPayResult(@QueryMap Map<String, String> params);
}
