/*
 * Retrofit declarations of the shop module's server calls. Most calls target fixed paths and take
 * their query or form fields from a map. pay and getShopPayOrder fill a path segment from their
 * first argument; ShopPayPresenter and ShopPayOrderPresenter call these two. shopDetailV2 and
 * getFollowUGCContentList both post form fields to the shared gateway path with the same
 * url_header:gateway header. For those two, the form fields are what differ between calls.
 */
package com.melretec.shop.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Headers;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.model.PayInfoResultData;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.shop.restful.resultdata.PayOrderInfoResultData;
import com.melretec.shop.restful.resultdata.ShopDetailResultDataV2;

import java.util.List;
import java.util.Map;

public interface ShopRestful {

    /**
     * @Description 获取广告信息
     */
    @GET("v1/merchant/shows")
    Call<BaseLibResultData<List<Object>>> fetchShopAdInfo(@QueryMap Map<String, String> params);

    /**
     * 获取商户详情V2
     */
    @Headers("url_header:gateway")
    @POST("gateway")
    @FormUrlEncoded
    Call<ResultData<ShopDetailResultDataV2>> shopDetailV2(@FieldMap Map<String, String> params);

    /**
     * 搜索商铺
     */
    @GET("v3/merchant/shops")
    Call<ResultData<BaseRestfulListResultData<BaseShopModel>>> findShop(@QueryMap Map<String, String> params);


    /**
     * 获取支付信息
     */
    @POST("v1/merchant/buy/{shopId}")
    @FormUrlEncoded
    Call<ResultData<PayInfoResultData>> pay(@Path("shopId") String shopId, @FieldMap Map<String, String> params);

    /**
     * 获取商户支付订单信息
     */
    @GET("v1/merchant/buy/order/{orderNo}")
    Call<ResultData<PayOrderInfoResultData>> getShopPayOrder(@Path("orderNo") String payOrderNo, @QueryMap Map<String, String> params);

    /**
     * Same path and header as shopDetailV2; only the form fields sent and the list of
     * UGCDetailModel expected back set it apart.
     */
    @Headers("url_header:gateway")
    @POST("gateway")
    @FormUrlEncoded
    Call<ResultData<BaseRestfulListResultData<UGCDetailModel>>> getFollowUGCContentList(@FieldMap Map<String, String> params);

}
