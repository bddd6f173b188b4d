package com.zenvono.myapplication.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.Call;

import java.util.Map;

/**
 * 日志上传 API
 */
public interface LogApi {

    /**
     * 发送日志到服务器
     * 
     * @param body 请求体
     * @return 上传结果
     */
    @POST("app-logs")
    Call<Void> sendLog(@Body Map<String, Object> body);
}
