/*
 * Retrofit definition of a form-encoded POST to the gateway path, returning grey info models in a
 * list result. Every call carries the fixed header url_header: gateway, and all form fields come
 * from params.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.result.ListResultData;
import com.melretec.basecommonlib.grey.AppGreyInfoModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 灰度策略查询（网关接口）
 */
public interface GreyStrategyApi {
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    Call<ListResultData<AppGreyInfoModel>> findGreyStrategies(@FieldMap Map<String, String> params);
}
