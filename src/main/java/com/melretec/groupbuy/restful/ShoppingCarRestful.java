/*
 * Declares six Retrofit calls for the default address, the cart list, recommended goods, and
 * adding, updating or deleting cart items. Each POSTs a form-encoded body to the same gateway path
 * with the same url_header header.
 */
package com.melretec.groupbuy.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.http.POST;
import retrofit2.http.FieldMap;
import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.FormUrlEncoded;
import com.melretec.basecommonlib.model.H5AddressInfoModel;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.groupbuy.model.ShoppingCarGoodModel;
import com.melretec.groupbuy.model.ShoppingCarQuantityModel;
import com.melretec.groupbuy.model.ShoppingCarRecommendGoodModel;

import java.util.List;
import java.util.Map;

/**
 * The URL and header are identical for every method, so the form fields in the map are the only
 * part of each request that tells the operations apart, and callers must include them. The
 * envelope is always BaseLibResultData, but the payload type varies: a single address model, a
 * plain List of cart goods, a BaseRestfulListResultData of recommendations, a quantity model, or a
 * BaseRestfulResultData.
 */
public interface ShoppingCarRestful {

    /**
     * 获取默认地址
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    Call<BaseLibResultData<H5AddressInfoModel>> getDefaultAddress(@FieldMap Map<String, String> params);

    /**
     * 购物车列表
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    Call<BaseLibResultData<List<ShoppingCarGoodModel>>> getShoppingCarList(@FieldMap Map<String, String> params);

    /**
     * 推荐商品
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    Call<BaseLibResultData<BaseRestfulListResultData<ShoppingCarRecommendGoodModel>>> getShoppingCarRecommendList(@FieldMap Map<String, String> params);

    /**
     * 添加购物车商品
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    Call<BaseLibResultData<ShoppingCarQuantityModel>> addShoppingCar(@FieldMap Map<String, String> params);

    /**
     * 更新购物车商品数量
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    Call<BaseLibResultData<BaseRestfulResultData>> updateShoppingCarGoodQuantity(@FieldMap Map<String, String> params);

    /**
     * 删除购物车商品
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    Call<BaseLibResultData<BaseRestfulResultData>> deleteShoppingCarGood(@FieldMap Map<String, String> params);
}
