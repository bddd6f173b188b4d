/*
 * Retrofit calls for real-name authentication. Both methods POST form-encoded fields to the same
 * "gateway" path with the same url_header header, so the two requests differ only by the fields
 * the caller puts in params.
 */
package com.cysalix.mixc;

import com.cysalix.lib.model.UserAuthInfoModel;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.melretec.user.userAuth.UserAuthCertificationModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Real-name authentication through the gateway (mixc.app.realname.info / .certification).
 */
public interface UserAuthRestful {

    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    Call<BaseLibResultData<UserAuthInfoModel>> getRealNameInfo(@FieldMap Map<String, String> params);

    /**
     * Same request shape as getRealNameInfo; only the parsed result type differs.
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    Call<BaseLibResultData<UserAuthCertificationModel>> realNameCertification(@FieldMap Map<String, String> params);
}
