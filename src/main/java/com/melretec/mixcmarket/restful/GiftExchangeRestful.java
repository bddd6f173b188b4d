/*
 * Declares the Retrofit endpoints for gift exchange, using two call styles. REST-style methods put
 * a relative path in @GET or @DELETE and send a query map, with results wrapped in ResultData.
 * Gateway methods POST form fields to "gateway" with the header url_header:gateway and differ only
 * in the result type they parse. The presenters build those form maps with
 * ApiRequestParams.buildRequestParams from a method name such as mixc.app.gift.homepage.headInfo.
 * getExcahgneOrderInfo and getExchangeGiftOrderByCode share the path v1/gift/couponinfo and the
 * same signature. getGiftInfo fills {giftId} from its path parameter and sends its other params as
 * a query.
 */
package com.melretec.mixcmarket.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Headers;
import retrofit2.Call;
import com.melretec.basecommonlib.model.BaseGiftInfoResultData;
import com.melretec.mixcmarket.activity.home.model.MixcMarketHomeModel;
import com.melretec.mixcmarket.activity.home.model.SignInResultModel;
import com.melretec.mixcmarket.model.GiftHomeModel;
import com.melretec.mixcmarket.restful.resultdata.ExchangeInfoResultData;
import com.melretec.mixcmarket.restful.resultdata.ExchangeSuccessModel;
import com.melretec.mixcmarket.restful.resultdata.GiftExchangeDetailResultData;
import com.melretec.mixcmarket.restful.resultdata.MixcMarketHomeResultData;

import java.util.Map;

/**
 * 礼品兑换接口
 */
public interface GiftExchangeRestful {

    /**
     * 兑换有礼首页数据
     */
    @GET("v2/gift/homeList")
    Call<ResultData<MixcMarketHomeResultData>> getMixcMarketHomeData(@QueryMap Map<String, String> params);

    /**
     * 首页兑换有礼接口
     */
    @FormUrlEncoded
    @Headers("url_header:gateway")
    @POST("gateway")
    Call<BaseLibResultData<MixcMarketHomeModel>> getMarketHomeData(@FieldMap Map<String, String> mCommonParams);
    /**
     * 签到接口
     */
    @FormUrlEncoded
    @Headers("url_header:gateway")
    @POST("gateway")
    Call<BaseLibResultData<SignInResultModel>> signInAction(@FieldMap Map<String, String> mCommonParams);

    /**
     * 兑换礼品
     */
    @GET("v2/gift/exchange")
    Call<ResultData<ExchangeSuccessModel>> exchangeGift(@QueryMap Map<String, String> params);

    /**
     * 获取兑换礼品列表
     */
    @GET("v1/gift/list")
    Call<ResultData<BaseRestfulListResultData<BaseGiftInfoResultData>>> getExchangeGiftList(@QueryMap Map<String, String> params);

    /**
     * 获取兑换礼品订单列表
     */
    @GET("v2/gift/usergiftlist")
    Call<ResultData<BaseRestfulListResultData<ExchangeInfoResultData>>> getExchangeGiftOrderList(@QueryMap Map<String, String> params);

    /**
     * 获取兑换礼品信息
     */
    @GET("v1/gift/couponinfo")
    Call<ResultData<ExchangeInfoResultData>> getExcahgneOrderInfo(@QueryMap Map<String, String> pramas);

    /**
     * 根据编号获取兑换礼品详细信息
     */
    @GET("v1/gift/couponinfo")
    Call<ResultData<ExchangeInfoResultData>> getExchangeGiftOrderByCode(@QueryMap Map<String, String> pramas);

    /**
     * 删除订单
     */
    @DELETE("v1/gift/deletecouponinfo")
    Call<ResultData<BaseRestfulResultData>> deleteExchangeOrder(@QueryMap Map<String, String> pramas);

    /**
     * 获取礼品详情
     */
    @GET("v2/gift/detail/{giftId}")
    Call<ResultData<GiftExchangeDetailResultData>> getGiftInfo(@Path("giftId") String giftId, @QueryMap Map<String, String> params);

    /**
     * Gateway POST whose body is parsed as a BaseLibResultData of GiftHomeModel.
     * MixcGiftHeadInfoPresenter calls it with fields built for mixc.app.gift.homepage.headInfo and
     * cancels it through headInfoCall.
     */
    @FormUrlEncoded
    @Headers("url_header:gateway")
    @POST("gateway")
    Call<BaseLibResultData<GiftHomeModel>> getHeadInfo(@FieldMap Map<String, String> mCommonParams);

    /**
     * Same gateway POST, but parsed into a ResultData list of BaseGiftInfoResultData.
     * MixcNewGiftListPresenter sends giftType, pointOrder, onlyCanExchange and pageNum under
     * mixc.app.gift.homepage.list.
     */
    @FormUrlEncoded
    @Headers("url_header:gateway")
    @POST("gateway")
    Call<ResultData<BaseRestfulListResultData<BaseGiftInfoResultData>>> getNewGiftInfo(@FieldMap Map<String, String> mCommonParams);
}
