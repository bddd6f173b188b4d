/*
 * Retrofit declaration for a GET of the mall list at v2/mall/malls, with params sent as query
 * values and results wrapped in ListResultData.
 */
package com.cysalix.mixc.ugc.restful;

import com.cysalix.lib.restful.result.ListResultData;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.Call;
import com.melretec.basecommonlib.model.MallModel;

import java.util.Map;

/**
 * 【UGC】接口
 */
public interface UGCMallListRestful {

    @GET(value = "v2/mall/malls")
    Call<ListResultData<MallModel>> getMallList(@QueryMap Map<String, String> params);
}
