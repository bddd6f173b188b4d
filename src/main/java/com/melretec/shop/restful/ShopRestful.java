package com.melretec.shop.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.Call2;
import com.cysalix.mixc.EncodedParam;
import com.cysalix.mixc.FormEncoded;
import com.cysalix.mixc.MethodLabel3;
import com.cysalix.mixc.PathParam;
import com.cysalix.mixc.PostRequest;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.RequestHeaders;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.model.PayInfoResultData;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.shop.restful.resultdata.PayOrderInfoResultData;
import com.melretec.shop.restful.resultdata.ShopDetailResultDataV2;

import java.util.List;
import java.util.Map;

/**
 * shopDetailV2 and getFollowUGCContentList post to the same "gateway" path with the same header
 * and a form body. What tells them apart can only travel in the params map. pay fills {shopId}
 * from its first argument.
 */
public interface ShopRestful {

    /**
     * @Description 获取广告信息
     */
    @MethodLabel3("v1/merchant/shows")
    Call2<BaseLibResultData<List<Object>>> fetchShopAdInfo(@QueryMap Map<String, String> params);

    /**
     * 获取商户详情V2
     */
    @RequestHeaders("url_header:gateway")
    @PostRequest("gateway")
    @FormEncoded
    Call2<ResultData<ShopDetailResultDataV2>> shopDetailV2(@EncodedParam Map<String, String> params);

    /**
     * 搜索商铺
     */
    @MethodLabel3("v3/merchant/shops")
    Call2<ResultData<BaseRestfulListResultData<BaseShopModel>>> findShop(@QueryMap Map<String, String> params);


    /**
     * 获取支付信息
     */
    @PostRequest("v1/merchant/buy/{shopId}")
    @FormEncoded
    Call2<ResultData<PayInfoResultData>> pay(@PathParam("shopId") String shopId, @EncodedParam Map<String, String> params);

    /**
     * 获取商户支付订单信息
     */
    @MethodLabel3("v1/merchant/buy/order/{orderNo}")
    Call2<ResultData<PayOrderInfoResultData>> getShopPayOrder(@PathParam("orderNo") String payOrderNo, @QueryMap Map<String, String> params);

    /**
     * Same gateway call shape as shopDetailV2; only the params and the expected UGCDetailModel
     * list type differ.
     */
    @RequestHeaders("url_header:gateway")
    @PostRequest("gateway")
    @FormEncoded
    Call2<ResultData<BaseRestfulListResultData<UGCDetailModel>>> getFollowUGCContentList(@EncodedParam Map<String, String> params);

}
