/*
 * Retrofit endpoints for goods, orders, refunds and pop-up shop pages. Every call POSTs its map as
 * form-encoded fields and receives a BaseLibResultData wrapper around the typed payload. Each
 * request carries a url_header header set to either eco_gateway or gateway.
 */
package com.melretec.eco.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.belberio.lib.page.model.PageModel;
import com.melretec.basecommonlib.model.CheckApplyRefundModel;
import com.melretec.basecommonlib.model.PayInfoResultData;
import com.melretec.eco.page.flashDetail.model.EcoFlashDetailModel;
import com.melretec.eco.page.flashDetail.model.GoodItemModel;
import com.melretec.eco.page.home.EcoHomeRestfulMode;
import com.melretec.eco.page.orderconfirm.model.EcoProCreateOrderModel;
import com.melretec.eco.page.orderdetail.model.EcoOrderConfirmResult;
import com.melretec.eco.page.orderdetail.model.EcoOrderDetailModel;
import com.melretec.eco.page.storeorderdetail.StoreOrderDetailModel;
import com.melretec.eco.view.sku.EcoSkuModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface EcoRestful {
    /**
     * The payload is a page model typed with Object, so its items arrive as Object.
     */
    @Headers("url_header:eco_gateway")
    @POST("v1/app/goods/detail")
    @FormUrlEncoded
    Call<BaseLibResultData<PageModel<Object>>> getProductDetailInfo(@FieldMap Map<String, String> body);

    @Headers("url_header:eco_gateway")
    @POST("v1/app/goods/specs")
    @FormUrlEncoded
    Call<BaseLibResultData<EcoSkuModel>> getSkuDetailInfo(@FieldMap Map<String, String> body);

    /**
     * The only v2 path here; it returns the order preview model, while createOrder below returns
     * payment information.
     */
    @Headers("url_header:eco_gateway")
    @POST("v2/app/orders/snapshot")
    @FormUrlEncoded
    Call<BaseLibResultData<EcoProCreateOrderModel>> preCreateOrder(@FieldMap Map<String, String> body);

    @Headers("url_header:eco_gateway")
    @POST("v1/app/orders/confirm")
    @FormUrlEncoded
    Call<BaseLibResultData<PayInfoResultData>> createOrder(@FieldMap Map<String, String> body);


    @Headers("url_header:eco_gateway")
    @POST("v1/app/orders/detail")
    @FormUrlEncoded
    Call<BaseLibResultData<EcoOrderDetailModel>> getOrderDetail(@FieldMap Map<String, String> body);

    /**
     * storeOrderDelete and getStoreOrderDetail share both header and path and differ only in
     * response type, so the field map alone decides what the server does.
     */
    @Headers("url_header:gateway")
    @POST("gateway")
    @FormUrlEncoded
    Call<BaseLibResultData<BaseRestfulResultData>> storeOrderDelete(@FieldMap Map<String, String> body);

    @Headers("url_header:gateway")
    @POST("gateway")
    @FormUrlEncoded
    Call<BaseLibResultData<StoreOrderDetailModel>> getStoreOrderDetail(@FieldMap Map<String, String> body);

    /**
     * confirmReceipt and orderCancel both parse into EcoOrderConfirmResult.
     */
    @Headers("url_header:eco_gateway")
    @POST("v1/app/orders/receive")
    @FormUrlEncoded
    Call<BaseLibResultData<EcoOrderConfirmResult>>confirmReceipt(@FieldMap Map<String, String> body);

    @Headers("url_header:eco_gateway")
    @POST("v1/app/orders/cancel")
    @FormUrlEncoded
    Call<BaseLibResultData<EcoOrderConfirmResult>> orderCancel(@FieldMap Map<String, String> body);


    /**
     * Checks whether a refund may be applied for. The pop-up shop calls after it use the same
     * eco_gateway header, and the goods-list call nests its items in BaseRestfulListResultData
     * inside the usual wrapper.
     */
    @Headers("url_header:eco_gateway")
    @POST("v1/refund/checkApply")
    @FormUrlEncoded
    Call<BaseLibResultData<CheckApplyRefundModel>> checkApplyRefund(@FieldMap Map<String, String> body);

    /**
     * 快闪店首页
     */
    @Headers("url_header:eco_gateway")
    @POST("v1/popUpShop/queryBrandList")
    @FormUrlEncoded
    Call<BaseLibResultData<EcoHomeRestfulMode>> getFlashHomeInfo(@FieldMap Map<String, String> body);

    /**
     * 快闪店 详情信息
     */
    @Headers("url_header:eco_gateway")
    @POST("v1/popUpShop/queryBrandDetailInfo")
    @FormUrlEncoded
    Call<BaseLibResultData<EcoFlashDetailModel>> getFlashDetailInfo(@FieldMap Map<String, String> body);

    /**
     * 获取快闪店商品列表信息
     */
    @Headers("url_header:eco_gateway")
    @POST("v1/popUpShop/queryShowGoodsListBySeriesId")
    @FormUrlEncoded
    Call<BaseLibResultData<BaseRestfulListResultData<GoodItemModel>>> getFlashGoodList(@FieldMap Map<String, String> body);


}
