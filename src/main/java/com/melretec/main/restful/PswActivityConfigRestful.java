/*
 * Declares two form-encoded POST calls to the gateway endpoint, one returning the activity
 * configuration and one opening the activity. Both share the same path and header, so only the
 * field map tells them apart.
 */
package com.melretec.main.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import retrofit2.http.POST;
import retrofit2.http.FieldMap;
import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.FormUrlEncoded;
import com.melretec.main.activity.pswactivity.model.OpenPswActivityModel;
import com.melretec.main.activity.pswactivity.model.PswActivityConfigModel;

import java.util.Map;

public interface PswActivityConfigRestful {
    //查询活动配置
    @POST("gateway")
    @Headers("url_header:gateway")
    @FormUrlEncoded
    Call<BaseLibResultData<PswActivityConfigModel>> getPswActivityConfig(@FieldMap Map<String, String> params);
    //开启活动
    @POST("gateway")
    @Headers("url_header:gateway")
    @FormUrlEncoded
    Call<BaseLibResultData<OpenPswActivityModel>> openPswActivity(@FieldMap Map<String, String> params);
}
