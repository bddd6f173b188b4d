package com.melretec.shop.restful;

import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Headers;
import com.melretec.basecommonlib.model.BaseShopModel;

import java.util.Map;

/**
 * @desc   : 适用商铺接口
 */
public interface SuitShopRestful {

    /**
     * 适用商铺列表
     */
    @Headers("url_header:gateway")
    @POST("gateway")
    @FormUrlEncoded
    Call<ListResultData<BaseShopModel>> getSuitShopList(@FieldMap Map<String, String> params);

    /**
     * 优惠券适用商铺列表
     */
    @GET("v1/coupon/applyshop")
    Call<ResultData<BaseRestfulListResultData<BaseShopModel>>> getTicketSuitShopList(@QueryMap Map<String, String> params);

}
