package com.zenvono.myapplication.api;

import com.cysalix.mixc.BodyParam;
import com.cysalix.mixc.PostEndpoint;
import com.cysalix.mixc.RestfulCall;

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
    @PostEndpoint("app-logs")
    RestfulCall<Void> sendLog(@BodyParam Map<String, Object> body);
}
