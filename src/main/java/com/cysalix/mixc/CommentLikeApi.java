/*
 * Retrofit interface that sends a GET to v1/comment/like, turns the caller's map into query
 * parameters and returns a Call for the wrapped result.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CommentLikeApi {

    /**
     * 点赞
     */
    @GET("v1/comment/like")
    Call<ResultData<BaseRestfulResultData>> likeThisBiz(@QueryMap Map<String, String> paras);
}
