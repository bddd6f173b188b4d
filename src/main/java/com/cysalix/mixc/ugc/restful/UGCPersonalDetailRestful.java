/*
 * Retrofit declaration for fetching the personal detail page's home data.
 */
package com.cysalix.mixc.ugc.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.mixc.ugc.model.UGCUserPersonalModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 【个人详情页】接口
 */
public interface UGCPersonalDetailRestful {

    /**
     * Posts params as a form body to the gateway path with the url_header:gateway header and
     * returns UGCUserPersonalModel inside BaseLibResultData.
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<BaseLibResultData<UGCUserPersonalModel>> getAuthHome(@FieldMap Map<String, String> params);
}
