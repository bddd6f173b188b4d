package com.cysalix.mixc;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 收藏接口
 */
public interface FavoriteApi {

    /** 收藏或取消收藏 */
    @GET("v1/favorite/toggle")
    Call<ResultData<BaseRestfulResultData>> toggle(@QueryMap Map<String, String> params);

    /** 批量取消收藏 */
    @GET("v1/favorite/unFavoriteBatch")
    Call<ResultData<BaseRestfulResultData>> unFavoriteBatch(@QueryMap Map<String, String> params);
}
