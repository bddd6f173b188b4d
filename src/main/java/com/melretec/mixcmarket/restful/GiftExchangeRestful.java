package com.melretec.mixcmarket.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.DeleteRequest;
import com.cysalix.mixc.EncodedParam;
import com.cysalix.mixc.FormEncoded;
import com.cysalix.mixc.MethodLabel3;
import com.cysalix.mixc.PathParam;
import com.cysalix.mixc.PostRequest;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.RequestHeaders;
import com.cysalix.mixc.RestfulCall;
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
    @MethodLabel3("v2/gift/homeList")
    RestfulCall<ResultData<MixcMarketHomeResultData>> getMixcMarketHomeData(@QueryMap Map<String, String> params);

    /**
     * 首页兑换有礼接口
     */
    @FormEncoded
    @RequestHeaders("url_header:gateway")
    @PostRequest("gateway")
    RestfulCall<BaseLibResultData<MixcMarketHomeModel>> getMarketHomeData(@EncodedParam Map<String, String> mCommonParams);
    /**
     * 签到接口
     */
    @FormEncoded
    @RequestHeaders("url_header:gateway")
    @PostRequest("gateway")
    RestfulCall<BaseLibResultData<SignInResultModel>> signInAction(@EncodedParam Map<String, String> mCommonParams);

    /**
     * 兑换礼品
     */
    @MethodLabel3("v2/gift/exchange")
    RestfulCall<ResultData<ExchangeSuccessModel>> exchangeGift(@QueryMap Map<String, String> params);

    /**
     * 获取兑换礼品列表
     */
    @MethodLabel3("v1/gift/list")
    RestfulCall<ResultData<BaseRestfulListResultData<BaseGiftInfoResultData>>> getExchangeGiftList(@QueryMap Map<String, String> params);

    /**
     * 获取兑换礼品订单列表
     */
    @MethodLabel3("v2/gift/usergiftlist")
    RestfulCall<ResultData<BaseRestfulListResultData<ExchangeInfoResultData>>> getExchangeGiftOrderList(@QueryMap Map<String, String> params);

    /**
     * 获取兑换礼品信息
     */
    @MethodLabel3("v1/gift/couponinfo")
    RestfulCall<ResultData<ExchangeInfoResultData>> getExcahgneOrderInfo(@QueryMap Map<String, String> pramas);

    /**
     * 根据编号获取兑换礼品详细信息
     */
    @MethodLabel3("v1/gift/couponinfo")
    RestfulCall<ResultData<ExchangeInfoResultData>> getExchangeGiftOrderByCode(@QueryMap Map<String, String> pramas);

    /**
     * 删除订单
     */
    @DeleteRequest("v1/gift/deletecouponinfo")
    RestfulCall<ResultData<BaseRestfulResultData>> deleteExchangeOrder(@QueryMap Map<String, String> pramas);

    /**
     * 获取礼品详情
     */
    @MethodLabel3("v2/gift/detail/{giftId}")
    RestfulCall<ResultData<GiftExchangeDetailResultData>> getGiftInfo(@PathParam("giftId") String giftId, @QueryMap Map<String, String> params);

    /**
     * Gateway call for the gift home header. The operation is picked by the method name that the
     * caller builds into the form parameters, here "mixc.app.gift.homepage.headInfo", so the path
     * stays "gateway".
     */
    @FormEncoded
    @RequestHeaders("url_header:gateway")
    @PostRequest("gateway")
    RestfulCall<BaseLibResultData<GiftHomeModel>> getHeadInfo(@EncodedParam Map<String, String> mCommonParams);

    /**
     * Gateway call for the paged gift list ("mixc.app.gift.homepage.list"). Unlike the other
     * gateway calls, it is typed as ResultData of a list result so it matches BaseRvPresenter's
     * request type.
     */
    @FormEncoded
    @RequestHeaders("url_header:gateway")
    @PostRequest("gateway")
    RestfulCall<ResultData<BaseRestfulListResultData<BaseGiftInfoResultData>>> getNewGiftInfo(@EncodedParam Map<String, String> mCommonParams);
}
