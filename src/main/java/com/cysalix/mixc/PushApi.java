/*
 * Retrofit interface for two form-encoded POST requests: one uploads device info and one sets a
 * push alias. Each map entry becomes a form field, and both return a Call wrapping ResultData of
 * BaseRestfulResultData.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PushApi {
    /**
     * 上传设备信息
     */
    @FormUrlEncoded
    @POST("v3/push/deviceInfo")
    Call<ResultData<BaseRestfulResultData>> uploadDeviceInfo(@FieldMap Map<String, String> map);

    /**
     * 设置极光推送别名
     */
    @FormUrlEncoded
    @POST("v1/jpushSetAliasAuth")
    Call<ResultData<BaseRestfulResultData>> setJpushAlias(@FieldMap Map<String, String> params);
}
