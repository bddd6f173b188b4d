/*
 * Declares the home-page and gift-market calls; every method sends its map as query parameters and
 * returns a retrofit2 Call that wraps its payload in ResultData.
 */
package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.model.HomeEventModel;
import com.cysalix.mixc.model.MixcMarketHomeGiftModel;
import com.cysalix.mixc.restful.resultdata.HomePageResultData;
import com.cysalix.mixc.restful.resultdata.MixcMarketHomeResultData;

import java.util.Map;

import retrofit2.Call;

/**
 * getHomeEventsDatas and getMixcMarketGiftDatas return list wrappers of single models. getHomeData
 * and getMixcMarketHomeData each return one composite result object instead.
 */
public interface HomeRestful {
    /**
     * V3版本首页信息获取
     */
    @Get(value = "v3/homepage")
    Call<ResultData<HomePageResultData>> getHomeData(@QueryMap Map<String, String> map);

    /**
     * 获取首页活动列表
     */
    @Get(value = "v1/homepageEvent")
    Call<ResultData<BaseRestfulListResultData<HomeEventModel>>> getHomeEventsDatas(@QueryMap Map<String, String> map);

    /**
     * 获取集市礼品列表
     */
    @Get(value = "v1/mixcMarketGift")
    Call<ResultData<BaseRestfulListResultData<MixcMarketHomeGiftModel>>> getMixcMarketGiftDatas(@QueryMap Map<String, String> map);

    /**
     * 集市首页
     */
    @Get(value = "v2/gift/homeList")
    Call<ResultData<MixcMarketHomeResultData>> getMixcMarketHomeData(@QueryMap Map<String, String> map);
}
