/*
 * Declares Retrofit calls for loading ad data and for downloading an ad video.
 */
package com.melretec.main.restful.resultdata;

import com.cysalix.lib.restful.result.ResultData;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import retrofit2.Call;
import retrofit2.http.Streaming;
import com.melretec.main.model.LoadAdModel;

import java.util.Map;

import okhttp3.ResponseBody;

public interface LoadAdRestful {
    @GET("v2/ad")
    Call<ResultData<LoadAdModel>> getLoadAdData(@QueryMap Map<String, String> linkMap);

    @GET("v1/shumeiSafe/getData")
    Call<ResultData<Object>> test(@QueryMap Map<String, String> linkMap);

    @Streaming
    @GET
    Call<ResponseBody> downLoadVideoAd(@Url String url);
}
