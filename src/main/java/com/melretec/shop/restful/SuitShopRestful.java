package com.melretec.shop.restful;

import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.Call2;
import com.cysalix.mixc.EncodedParam;
import com.cysalix.mixc.FormEncoded;
import com.cysalix.mixc.MethodLabel3;
import com.cysalix.mixc.PostRequest;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.RequestHeaders;
import com.melretec.basecommonlib.model.BaseShopModel;

import java.util.Map;

/**
 * @desc   : 适用商铺接口
 */
public interface SuitShopRestful {

    /**
     * 适用商铺列表
     */
    @RequestHeaders("url_header:gateway")
    @PostRequest("gateway")
    @FormEncoded
    Call2<ListResultData<BaseShopModel>> getSuitShopList(@EncodedParam Map<String, String> params);

    /**
     * 优惠券适用商铺列表
     */
    @MethodLabel3("v1/coupon/applyshop")
    Call2<ResultData<BaseRestfulListResultData<BaseShopModel>>> getTicketSuitShopList(@QueryMap Map<String, String> params);

}
