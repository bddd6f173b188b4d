/*
 * Declares the Retrofit GET call for the mall list at v2/mall/malls, sending the given map as
 * query parameters and parsing a list of MallModel.
 */
package com.melretec.main.restful;

import com.cysalix.lib.restful.result.ListResultData;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import com.melretec.basecommonlib.model.MallModel;

import java.util.Map;

/**
 * desc: 商场列表的Restful
 */
public interface MallListRestful {
    @GET("v2/mall/malls")
    Call<ListResultData<MallModel>> getMallList(@QueryMap Map<String, String> param);
}
