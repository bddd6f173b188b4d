/*
 * Declares one Retrofit POST with JSON headers whose full address is supplied per call through
 * @Url, returning the raw response body.
 */
package com.melretec.datastatistics.restful;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface DataStatisticsRestful {

    @POST("")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<ResponseBody> uploadData(@Url String urlHeaderKey, @Body RequestBody context);

}
