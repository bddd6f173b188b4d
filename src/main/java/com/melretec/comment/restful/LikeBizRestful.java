/*
 * Declares one Retrofit GET on the v1 like endpoint that returns only the base result data.
 */
package com.melretec.comment.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.Call;

import java.util.Map;

public interface LikeBizRestful {
    @GET("v1/comment/like")
    Call<ResultData<BaseRestfulResultData>> likeThisBiz(@QueryMap Map<String, String> params);
}
