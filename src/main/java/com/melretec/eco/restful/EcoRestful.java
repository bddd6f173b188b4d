package com.melretec.eco.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.Call2;
import com.cysalix.mixc.EncodedParam;
import com.cysalix.mixc.FormEncoded;
import com.cysalix.mixc.Headers;
import com.cysalix.mixc.POST;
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

/**
 * Every call posts the map as form fields. Most calls carry url_header:eco_gateway with a
 * versioned path. The two store order calls below use url_header:gateway and the same path.
 */
public interface EcoRestful {
    @Headers("url_header:eco_gateway")
    @POST("v1/app/goods/detail")
    @FormEncoded
    Call2<BaseLibResultData<PageModel<Object>>> getProductDetailInfo(@EncodedParam Map<String, String> body);

    @Headers("url_header:eco_gateway")
    @POST("v1/app/goods/specs")
    @FormEncoded
    Call2<BaseLibResultData<EcoSkuModel>> getSkuDetailInfo(@EncodedParam Map<String, String> body);

    /**
     * This call uses a v2 path, while the other order calls use v1.
     */
    @Headers("url_header:eco_gateway")
    @POST("v2/app/orders/snapshot")
    @FormEncoded
    Call2<BaseLibResultData<EcoProCreateOrderModel>> preCreateOrder(@EncodedParam Map<String, String> body);

    @Headers("url_header:eco_gateway")
    @POST("v1/app/orders/confirm")
    @FormEncoded
    Call2<BaseLibResultData<PayInfoResultData>> createOrder(@EncodedParam Map<String, String> body);


    @Headers("url_header:eco_gateway")
    @POST("v1/app/orders/detail")
    @FormEncoded
    Call2<BaseLibResultData<EcoOrderDetailModel>> getOrderDetail(@EncodedParam Map<String, String> body);

    /**
     * Same header and path as getStoreOrderDetail, so only the fields in the map tell the two
     * requests apart.
     */
    @Headers("url_header:gateway")
    @POST("gateway")
    @FormEncoded
    Call2<BaseLibResultData<BaseRestfulResultData>> storeOrderDelete(@EncodedParam Map<String, String> body);

    @Headers("url_header:gateway")
    @POST("gateway")
    @FormEncoded
    Call2<BaseLibResultData<StoreOrderDetailModel>> getStoreOrderDetail(@EncodedParam Map<String, String> body);

    @Headers("url_header:eco_gateway")
    @POST("v1/app/orders/receive")
    @FormEncoded
    Call2<BaseLibResultData<EcoOrderConfirmResult>>confirmReceipt(@EncodedParam Map<String, String> body);

    @Headers("url_header:eco_gateway")
    @POST("v1/app/orders/cancel")
    @FormEncoded
    Call2<BaseLibResultData<EcoOrderConfirmResult>> orderCancel(@EncodedParam Map<String, String> body);


    /**
     * Checks whether a refund may be applied for, returning CheckApplyRefundModel.
     */
    @Headers("url_header:eco_gateway")
    @POST("v1/refund/checkApply")
    @FormEncoded
    Call2<BaseLibResultData<CheckApplyRefundModel>> checkApplyRefund(@EncodedParam Map<String, String> body);

    /**
     * 快闪店首页
     */
    @Headers("url_header:eco_gateway")
    @POST("v1/popUpShop/queryBrandList")
    @FormEncoded
    Call2<BaseLibResultData<EcoHomeRestfulMode>> getFlashHomeInfo(@EncodedParam Map<String, String> body);

    /**
     * 快闪店 详情信息
     */
    @Headers("url_header:eco_gateway")
    @POST("v1/popUpShop/queryBrandDetailInfo")
    @FormEncoded
    Call2<BaseLibResultData<EcoFlashDetailModel>> getFlashDetailInfo(@EncodedParam Map<String, String> body);

    /**
     * 获取快闪店商品列表信息
     */
    @Headers("url_header:eco_gateway")
    @POST("v1/popUpShop/queryShowGoodsListBySeriesId")
    @FormEncoded
    Call2<BaseLibResultData<BaseRestfulListResultData<GoodItemModel>>> getFlashGoodList(@EncodedParam Map<String, String> body);


}
