/*
 * Retrofit declarations for two GET calls to the path in WechatApiPaths. Each sends the given map
 * as query parameters and parses the answer into ResultData of its own model.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.result.ResultData;
import com.melretec.basecommonlib.model.WxInfoModel;
import com.melretec.basecommonlib.model.WxOpenIdModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 微信 open id 接口
 */
public interface WxInfoApi {

    @GET(WechatApiPaths.OPEN_ID_PATH)
    Call<ResultData<WxOpenIdModel>> getOpenId(@QueryMap Map<String, String> params);

    @GET(WechatApiPaths.OPEN_ID_PATH)
    Call<ResultData<WxInfoModel>> getWxInfo(@QueryMap Map<String, String> params);
}
