/*
 * Declares a Retrofit call that form-encodes the given map as POST fields to the relative path
 * gateway, sends the header url_header: gateway, and parses the reply as a result wrapper around a
 * list of feed items.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.basecommonlib.model.FeedsInfoModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface FeedsApi {

    /**
     * 获取feeds数据
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    Call<ResultData<BaseRestfulListResultData<FeedsInfoModel>>> getFeeds(@FieldMap Map<String, String> params);

}
