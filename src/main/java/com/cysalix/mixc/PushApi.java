package com.cysalix.mixc;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.util.Map;

/**
 * Push endpoints; both send the given map as form-encoded fields to their RequestPath.
 */
public interface PushApi {
    /**
     * 上传设备信息
     */
    @FormRequest
    @RequestPath("v3/push/deviceInfo")
    RestfulCall<ResultData<BaseRestfulResultData>> uploadDeviceInfo(@EncodedParam Map<String, String> map);

    /**
     * 设置极光推送别名
     */
    @FormRequest
    @RequestPath("v1/jpushSetAliasAuth")
    RestfulCall<ResultData<BaseRestfulResultData>> setJpushAlias(@EncodedParam Map<String, String> params);
}
